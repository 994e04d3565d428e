/*
 * Connects the report-error layout to a ReportErrorActivity. Each required view is looked up in
 * source by id and cast into its field. The back, type-selection and commit views also get
 * debounced click listeners that forward to onViewClick, which picks the action by id. Those three
 * views are kept so unbind can remove their listeners. unbind nulls every field, detaches the
 * listeners and clears target, and it throws IllegalStateException if called again.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class ReportErrorActivity_ViewBinding<T extends ReportErrorActivity> implements Unbinder
{
    /**
     * Null after unbind; the check at the start of unbind depends on this.
     */
    protected T target;

    /**
     * Held only so unbind can detach the back view's listener; the next two fields do the same for
     * type selection and commit.
     */
    private View backView;

    private View typeSelectedView;

    private View commitView;

    public ReportErrorActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        // Looked up as a plain View so the one reference is both cast into mIvBack and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'",
                ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View onViewClick)
            {
                target.onViewClick(onViewClick);
            }
        });
        View viewTwo = Utils.findRequiredView(source, R.id.tv_type_selected, "field 'mTypeSelectedView' and method 'onViewClick'");
        target.mTypeSelectedView = Utils.castView(viewTwo, R.id.tv_type_selected, "field 'mTypeSelectedView'",
                TextView.class);
        typeSelectedView = viewTwo;
        // Debounced, so a rapid double tap reaches onViewClick once; this view both starts the
        // type load and opens the type dialog.
        viewTwo.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View onViewClick)
            {
                target.onViewClick(onViewClick);
            }
        });
        target.mEditReport = Utils.findRequiredViewAsType(source, R.id.edit_report_detail, "field 'mEditReport'",
                EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'",
                EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'",
                TextView.class);
        View viewThree = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClick'");
        target.mTvCommit = Utils.castView(viewThree, R.id.tv_commit, "field 'mTvCommit'",
                TextView.class);
        commitView = viewThree;
        viewThree.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View onViewClick)
            {
                target.onViewClick(onViewClick);
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvBack = null;
        target.mTypeSelectedView = null;
        target.mEditReport = null;
        target.mEditPhone = null;
        target.mRecyclerView = null;
        target.mTvCount = null;
        target.mTvCommit = null;

        // Listeners come off before the references are dropped, since each anonymous listener
        // holds target.
        backView.setOnClickListener(null);
        backView = null;
        typeSelectedView.setOnClickListener(null);
        typeSelectedView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        this.target = null;
    }
}
