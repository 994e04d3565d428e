/*
 * Connects the recommend screen's layout to a RecommendActivity. The constructor looks up each
 * required view in source by id, casts it to the field's declared type and assigns it on target.
 * Four of those views (back, copy, save, preview) also get a debounced click listener that
 * forwards to target.onViewClick. They are kept in fields so unbind can detach their listeners
 * later. unbind clears every bound field, removes the listeners and drops target, and a second
 * call throws IllegalStateException.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.juao.qxdpro.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder
{
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the back view's listener; the next three fields serve the
     * same purpose for copy, save and preview.
     */
    private View backView;

    private View copyView;

    private View saveView;

    private View previewView;

    public RecommendActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'",
                RelativeLayout.class);
        // Found as a plain View first, so the one reference can be cast into the field and also
        // given a click listener; the description string names both uses for the lookup's error
        // message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.image_back, "field 'mIvBack' and method 'onViewClick'");
        target.mIvBack = Utils.castView(view, R.id.image_back, "field 'mIvBack'",
                ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClick once; the clicked view is passed through so onViewClick can tell the
        // four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View onViewClick)
            {
                target.onViewClick(onViewClick);
            }
        });
        target.mTvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'mTvEndDay'",
                TextView.class);
        target.mTvSaleCounts = Utils.findRequiredViewAsType(source, R.id.tv_sale_counts, "field 'mTvSaleCounts'",
                TextView.class);
        target.mIvTvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTvTop'",
                ImageView.class);
        target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'",
                TextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'",
                TextView.class);
        target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'",
                TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_product_content, "field 'mTvContent'",
                TextView.class);
        // The nine slots iv_1 to iv_9 are cast to AppCompatImageView, so the layout must declare
        // that type or a subclass for each of them, or the cast fails.
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'",
                AppCompatImageView.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'",
                AppCompatImageView.class);
        target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv3'",
                AppCompatImageView.class);
        target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'mIv4'",
                AppCompatImageView.class);
        target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'mIv5'",
                AppCompatImageView.class);
        target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'mIv6'",
                AppCompatImageView.class);
        target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'mIv7'",
                AppCompatImageView.class);
        target.mIv8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'mIv8'",
                AppCompatImageView.class);
        target.mIv9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'mIv9'",
                AppCompatImageView.class);
        target.mTvHotTips = Utils.findRequiredViewAsType(source, R.id.tv_hot_tips, "field 'mTvHotTips'",
                TextView.class);
        target.mTvIsRecommend = Utils.findRequiredViewAsType(source, R.id.tv_isRecommend, "field 'mTvIsRecommend'",
                TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvPrice'",
                TextView.class);
        View viewTwo = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClick'");
        target.mTvCopy = Utils.castView(viewTwo, R.id.tv_copy, "field 'mTvCopy'",
                TextView.class);
        copyView = viewTwo;
        viewTwo.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View onViewClick)
            {
                target.onViewClick(onViewClick);
            }
        });
        View saveViewB = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClick'");
        target.mTvSave = Utils.castView(saveViewB, R.id.tv_save, "field 'mTvSave'",
                TextView.class);
        saveView = saveViewB;
        saveViewB.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View onViewClick)
            {
                target.onViewClick(onViewClick);
            }
        });
        View previewViewC = Utils.findRequiredView(source, R.id.tv_preview, "field 'mTvPreview' and method 'onViewClick'");
        target.mTvPreview = Utils.castView(previewViewC, R.id.tv_preview, "field 'mTvPreview'",
                TextView.class);
        previewView = previewViewC;
        previewViewC.setOnClickListener(new DebouncingOnClickListener()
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
        // Copied to a local first, so the null check and the clearing below work on one reference.
        T target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields lets the activity's views be collected even if this binding object
        // outlives them.
        target.rl_title = null;
        target.mIvBack = null;
        target.mTvEndDay = null;
        target.mTvSaleCounts = null;
        target.mIvTvTop = null;
        target.mTvProductTitle = null;
        target.mTvCommission = null;
        target.mTvPoints = null;
        target.mTvContent = null;
        target.mIv1 = null;
        target.mIv2 = null;
        target.mIv3 = null;
        target.mIv4 = null;
        target.mIv5 = null;
        target.mIv6 = null;
        target.mIv7 = null;
        target.mIv8 = null;
        target.mIv9 = null;
        target.mTvHotTips = null;
        target.mTvIsRecommend = null;
        target.mTvPrice = null;
        target.mTvCopy = null;
        target.mTvSave = null;
        target.mTvPreview = null;

        // Listeners are removed before the references are dropped; each anonymous listener holds
        // target, so leaving them on the views would keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        previewView.setOnClickListener(null);
        previewView = null;
        // Cleared last; after this, another unbind call hits the exception above.
        this.target = null;
    }
}
