/*
 * Shows the search start screen: a row of hot tags fetched from the server, a history of past
 * searches kept as JSON in preferences, and a text box capped at 30 characters. afterViews starts
 * the hot-tag request and builds the history adapter, then bindListeners wires the box, the
 * history tags and the scroll area. Every path into a search (hot tag, history tag, keyboard
 * search action, the cancel text) ends in doSearch. doSearch opens SearchResultActivity with the
 * term under the "text" extra and then moves the term to the front of the stored history.
 * historyAdapter is shared by the loader, saveSearchRecord and the clear-history dialog, so it
 * must be built before either of the other two runs.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.KeyboardUtils;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.dialog.MessageDialog;
import com.mitenex.common.widget.tagflowlayout.FlowLayout;
import com.mitenex.common.widget.tagflowlayout.TagAdapter;
import com.mitenex.common.widget.tagflowlayout.TagFlowLayout;
import com.mitenex.qxdlife.api.SearchApi;
import com.mitenex.qxdlife.model.SearchPageInitBean;
import com.mitenex.qxdlife.model.SearchRecordBean;
import com.mitenex.qxdlife.util.AnalyticsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/** 搜索首页
 */
public class SearchActivity extends BaseActivity {

    /**
     * Preference key under which the history list is stored as the JSON form of SearchRecordBean;
     * read in loadSearchData and saveSearchRecord, and removed by the clear dialog.
     */
    private final String recordKey = "search_record";

    /**
     * Created once in loadSearchData; later changes hand it a new list through setData instead of
     * building a new adapter.
     */
    private TagAdapter<String> historyAdapter;

    /**
     * Assigned only after a successful hot-tag response, and the click listener that reads it is
     * registered in the same step, so a hot-tag click always finds it set.
     */
    private TagAdapter<String> hotAdapter;


    @BindView(R.id.mAppBar)
    AppBar mAppBar;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.ivSearchDelete)
    ImageView ivSearchDelete;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.flowSearchHot)
    TagFlowLayout flowSearchHot;
    @BindView(R.id.rvSearchUse)
    RecyclerView rvSearchUse;
    @BindView(R.id.flowSearchHistory)
    TagFlowLayout flowSearchHistory;
    @BindView(R.id.tvDeleteRecord)
    TextView tvDeleteRecord;
    @BindView(R.id.layout_search_hot)
    LinearLayout layoutSearchHot;
    @BindView(R.id.layout_search_use)
    LinearLayout layoutSearchUse;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterViews() {
        // The launching screen passes its text under "text"; it becomes only the hint, so the box
        // still starts empty and an immediate search action hits the empty-input toast.
        etSearch.setHint(getIntent().getStringExtra("text"));
        // Caps the box at 30 characters; terms from tags go to doSearch straight from the adapter,
        // so they are not cut by this filter.
        etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        setAppBar(mAppBar);
        // Loading runs before bindListeners, so the history adapter exists before any tag click or
        // search can reach saveSearchRecord.
        loadSearchData();
        bindListeners();
    }

    private void loadSearchData() {
        // Hot tags come from the network and are handled on the main thread because setupHotTags
        // touches views.
        RetrofitClient.getInstance()
                .create2(SearchApi.class)
                .loadSearchTags()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives an untyped object, so the response is cast to
                        // SearchPageInitBean here.
                        handleInit((SearchPageInitBean) o);
                    }
                    public void handleInit(SearchPageInitBean response) throws Exception {
                        // Only a code of 0 with non-null data fills the hot area; any other
                        // response leaves it as laid out.
                        if (response.getCode() == 0 && response.getData() != null) {
                            setupHotTags(response.getData());
                        }
                    }
                }, th -> {
                    // A failed request is not reported to the user; the hot area keeps its layout
                    // defaults.
                    th.fillInStackTrace();
                });
        // History is read synchronously from preferences; when this yields null the adapter starts
        // with an empty list.
        SearchRecordBean recordBean = JsonUtil.fromJson(PreferenceUtil.get(recordKey), SearchRecordBean.class);
        historyAdapter = new TagAdapter<String>(recordBean == null ? new ArrayList<>() : recordBean.data) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                // Each tag is its own TextView inflated without attaching, since the flow layout
                // adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tagflow, flowSearchHistory, false);
                tv.setText(str);
                return tv;
            }
        };
        flowSearchHistory.setAdapter(historyAdapter);
    }

    private void setupHotTags(List<String> data) {
        // An empty list hides the whole hot section, but an adapter is still built over the same
        // list below.
        if (ListUtil.isEmpty(data)) {
            layoutSearchHot.setVisibility(View.GONE);
        }
        hotAdapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tagflow, flowSearchHot, false);
                tv.setText(str);
                return tv;
            }
        };
        flowSearchHot.setAdapter(hotAdapter);
        flowSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The term is shown in the box and searched directly from the adapter item.
                etSearch.setText((String) hotAdapter.getItem(position));
                doSearch((String) hotAdapter.getItem(position));
                return true;
            }
        });
    }

    private void bindListeners() {
        // Touching the scroll area hides the keyboard if it is up; returning false lets the scroll
        // view still handle the touch and scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (KeyboardUtils.isKeyboardShown(SearchActivity.this)) {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                }
                return false;
            }
        });
        flowSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText((String) historyAdapter.getItem(position));
                doSearch((String) historyAdapter.getItem(position));
                return false;
            }
        });
        // The cancel text is visible only while the box has focus.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCancle.setVisibility(View.VISIBLE);
                } else {
                    tvCancle.setVisibility(View.GONE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon turns INVISIBLE rather than GONE, so it keeps its space and the
                // row does not shift as text appears or vanishes.
                if (TextUtils.isEmpty(s)) {
                    ivSearchDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a search; with an empty box it shows a
                // toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText())) {
                        ToastUtils.showToast("请输入你需要搜索的信息");
                        return true;
                    }
                    doSearch(etSearch.getText().toString());
                }
                // Every editor action is reported as handled, including ones other than search.
                return true;
            }
        });
    }

    private void doSearch(String searchKey) {
        // This check also guards the tag paths, which do not go through the editor-action empty
        // check.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showToast("请输入您要搜索的内容");
            return;
        }
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        intent.putExtra("text", searchKey);
        // The term is saved exactly as passed; keyboard searches pass the box text untrimmed, so
        // "a " and "a" become separate history entries.
        startActivity(intent);
        saveSearchRecord(searchKey);
    }

    private void saveSearchRecord(String str) {
        // The stored list is re-read on each search rather than taken from the adapter, so
        // preferences stay the source for history.
        SearchRecordBean bean = (SearchRecordBean) JsonUtil.fromJsonWithType(PreferenceUtil.get(recordKey), SearchRecordBean.class);
        if (bean == null) {
            bean = new SearchRecordBean();
            bean.data = new ArrayList<>();
        }
        //已有相同的记录，删除
        if (bean.data.contains(str)) {
            // remove(Object) drops the first equal entry, so a repeated term moves to the front
            // instead of appearing twice: searching "c" with [a, b, c] stored gives [c, a, b].
            bean.data.remove(str);
        }
        //添加到最前
        bean.data.add(0, str);
        //超过10条，删除最后一条
        if (bean.data.size() > 10) {
            // At most one entry can be over the cap, since only one was just added: a full list
            // [a..j] plus "k" becomes [k, a..i].
            bean.data.remove(bean.data.size() - 1);
        }
        // Persist first, then give the same list to the adapter so the visible tags match what was
        // stored.
        PreferenceUtil.set(recordKey, JsonUtil.toJson(bean));
        historyAdapter.setData(bean.data);
    }

    @OnClick({R.id.tvCancle, R.id.ivSearchDelete, R.id.tvDeleteRecord})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tvCancle) {
            // The cancel text clears focus, hides the keyboard and then searches the trimmed box
            // text, so with an empty box it only shows the empty-input toast.
            etSearch.clearFocus();
            KeyboardUtils.hideSoftInputNotAlways(this);
            doSearch(etSearch.getText().toString().trim());
        } else if (i == R.id.ivSearchDelete) {
            // Clearing the text fires onTextChanged, which hides this icon again.
            etSearch.setText("");
        } else if (i == R.id.tvDeleteRecord) {
            new MessageDialog(mContext)
                    .builder()
                    .setTitle("提示")
                    .setMessage("确定要清除历史记录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming removes the stored key and shows an empty tag list; the
                            // cancel button passes no listener and does nothing beyond closing.
                            PreferenceUtil.clear(recordKey);
                            historyAdapter.setData(new ArrayList<>());
                        }
                    }).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.log("搜索界面重新可见");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //延时让窗口加载完毕后开启弹出键盘
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the views were unbound, so it returns when the
                // field is null.
                if (etSearch == null) {
                    return;
                }
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                // The caret goes to the end so typing on return continues after the existing text.
                etSearch.setSelection(etSearch.getText().length());
                InputMethodManager m = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                m.showSoftInput(etSearch, 0);
            }
        }, 398);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is sent after the default back handling has finished this screen.
        AnalyticsUtil.trackEvent(mContext, "Quaviza_APP_Search_Index_Back", "Quaviza_APP_Search_Index_Back");
    }
}
