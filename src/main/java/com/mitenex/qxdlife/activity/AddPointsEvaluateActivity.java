/*
 * This screen lets a user write an evaluation for a points product, attach up to three photos and
 * submit them. afterViews injects the intent extras, creates the presenter, fills the product card
 * and sets up a three-column photo grid. The last slot of that grid is an empty-path placeholder
 * that opens the photo picker. takeSuccess merges picked photos into the grid. submitEvaluate
 * uploads every real photo and collects the returned URLs, then postEvaluate joins them with
 * commas and hands the text, the URLs and scoreItemId to the presenter; onEvaluationSubmitted then
 * closes the screen.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.glide.GlideProvider;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.FileUploader;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.qxdlife.order.SubmitEvaluationContract;
import com.mitenex.qxdlife.order.SubmitEvaluationPresenterImpl;
import com.mitenex.qxdlife.widget.PointsProductItem;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.daldario.R;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TImage;
import com.daldario.model.TResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/app/addevaluate")
public class AddPointsEvaluateActivity extends TakePhotoActivity implements SubmitEvaluationContract.SubmitEvaluationView {
    /**
     * Created in afterViews; bindPresenter can replace it, and it passes the new value through
     * Preconditions.checkNotNull first.
     */
    SubmitEvaluationContract.SubmitEvaluationPresenter presenter;
    @BindView(com.juao.qxdpro.R.id.tv_right)
    TextView tv_right;
    @BindView(com.juao.qxdpro.R.id.iv_back)
    ImageView iv_back;
    @BindView(com.juao.qxdpro.R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(com.juao.qxdpro.R.id.ev_content)
    EditText ev_content;
    @BindView(com.juao.qxdpro.R.id.recycler)
    RecyclerView recycler;

    @BindView(com.juao.qxdpro.R.id.view_points)
    PointsProductItem view_points;

    // intent 参数
    String scoreItemId;

    /**
     * These intent fields are filled only by the ARouter injection at the start of afterViews, so
     * they must not be read before that call.
     */
    String marketPrice;

    String price;

    String title;

    String discount;

    String time;

    String url;

    /**
     * Holds the grid items. An item whose compress path is empty is the add placeholder. The grid
     * starts with one placeholder, holds at most three items and has no placeholder when all three
     * slots are photos.
     */
    private ItemAdapter<TImage> imageAdapter;

    /**
     * Routes the view callback through bindPresenter, so the replacement gets the same not-null
     * check.
     */
    @Override
    public void showData(SubmitEvaluationContract.SubmitEvaluationPresenter o) {
        bindPresenter((SubmitEvaluationContract.SubmitEvaluationPresenter) o);
    }

    @Override
    protected int getLayoutId() {
        return com.juao.qxdpro.R.layout.act_add_points_evaluate;
    }

    @Override
    protected void afterViews() {
        // Must run before the product card is filled below, since the extras are otherwise still
        // null.
        ARouter.getInstance().inject(this);
        presenter = new SubmitEvaluationPresenterImpl(this);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        tv_right.setTextColor(getResources().getColor(R.color.color_FD2E28));
        tv_header_title.setText(getResources().getString(com.juao.qxdpro.R.string.add_evaluate));

        tv_right.setOnClickListener(new ThrottleClickListener("发布") {
            @Override
            public void onThrottledClick(View view) {
                submitEvaluate();
            }
        });
        iv_back.setOnClickListener(new ThrottleClickListener("返回") {
            @Override
            public void onThrottledClick(View view) {
                goBack();
            }
        });
        // 对数据 填充
        try {
            // An exception from any setter is logged and swallowed so the photo grid setup still
            // runs; the setters after the failing one are skipped.
            view_points.setTextSaveDiscount(discount); // 折扣优惠
            view_points.setTitle(title);
            view_points.setMarketPrice(marketPrice);  // 市场价
            view_points.setOrderPrice(price);   // 订单支付价
            view_points.setTime(time);
            view_points.setImageSrc(url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("报错 ", String.valueOf(e.getMessage()));
        }


        // ----------------------- 选择图片
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Seeded with a single placeholder whose path is empty, so the grid first shows one blank
        // slot that opens the picker.
        imageAdapter = new ItemAdapter<TImage>(this, com.juao.qxdpro.R.layout.item_feedback_photo, new TImage[]{TImage.of("", null)}) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, TImage image, int position) {
                ImageView imageView = holder.getImage(com.juao.qxdpro.R.id.iv_photo);
                ImageView iv_delete = holder.getImage(com.juao.qxdpro.R.id.iv_delete);
                // Empty path marks the placeholder: it shows no image, and the delete icon is
                // hidden with its listener cleared, because recycled holders may still carry a
                // listener from a photo.
                if (TextUtils.isEmpty(image.getCompressPath())) {
                    imageView.setImageDrawable(null);
                    iv_delete.setVisibility(View.INVISIBLE);
                    iv_delete.setOnClickListener(null);
                } else {
                    GlideProvider.with(AddPointsEvaluateActivity.this).load(image.getCompressPath()).into(imageView);
                    iv_delete.setVisibility(View.VISIBLE);
                    iv_delete.setOnClickListener(v -> {
                        // With three items there are two cases. If the last item is the
                        // placeholder, removing this photo keeps the placeholder. If all three are
                        // photos there is no placeholder, so this item's path is cleared to turn
                        // it into one and the sort moves it last; for example, deleting b from [a,
                        // b, c] gives [a, c, placeholder].
                        if (imageAdapter.getItemCount() == 3) {
                            if (TextUtils.isEmpty(imageAdapter.getItem(imageAdapter.getItemCount() - 1)
                                    .getCompressPath())) {
                                imageAdapter.remove(position);
                            } else {
                                image.setCompressPath("");
                                Collections.sort(imageAdapter.getAll(), new CompressPathComparator());
                                imageAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Fewer than three items means the placeholder is already present, so
                            // the photo is simply removed.
                            imageAdapter.remove(position);
                        }
                    });
                }
            }
        };
        recycler.setAdapter(imageAdapter);
        // Only the placeholder opens the chooser. The limit is 4 minus the item count, which is
        // the number of free slots because the count includes the placeholder: one item allows 3
        // picks, two items allow 2, three allow 1.
        imageAdapter.setOnItemClickListener((view, i) -> {
            if (TextUtils.isEmpty(imageAdapter.getItem(i).getCompressPath())) {
                showChoseDialog(4 - imageAdapter.getItemCount(), false);
            }
        });
    }

    private void goBack() {
        finish();
    }

    // Moves images without a compressed path (the "add" placeholder) towards the end
    private class CompressPathComparator implements Comparator<TImage> {

        @Override
        public int compare(TImage o1, TImage o2) {
            return compareImages(o1, o2);
        }

        /**
         * Returns 1 whenever o1 is empty, even when o2 is empty too, and 0 for two real photos.
         * Collections.sort is stable, so real photos keep their relative order.
         */
        public int compareImages(TImage o1, TImage o2) {
            if (TextUtils.isEmpty(o1.getCompressPath())) {
                return 1;
            }
            if (TextUtils.isEmpty(o2.getCompressPath())) {
                return -1;
            }
            return 0;
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        // Three items can only reach the picker when the last one is the placeholder and the limit
        // was 1, so the single result fills that slot in place.
        if (imageAdapter.getItemCount() == 3) {
            imageAdapter.getItem(imageAdapter.getItemCount() - 1)
                    .setCompressPath((result.tImage.getCompressPath()));
            imageAdapter.notifyItemChanged(imageAdapter.getItemCount() - 1);
        } else if (ListUtil.size(result.imageList) == 3) {
            imageAdapter.clear();
            imageAdapter.addAll(result.imageList);
        } else {
            // Otherwise the new photos go in front so the placeholder stays last, and it is dropped
            // past three items; 1 item plus 2 picks gives [a, b, placeholder].
            imageAdapter.getAll().addAll(0, result.imageList);
            if (imageAdapter.getAll().size() > 3) {
                // Once the total exceeds three, the last element is the placeholder, so the grid
                // ends up with three photos.
                imageAdapter.getAll().remove(imageAdapter.getAll().size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }


    @SuppressLint("CheckResult")
    private void submitEvaluate() {
        // The dialog is dismissed by a failed upload, by an empty URL list in postEvaluate, by
        // onEvaluationSubmitted or by hideLoading.
        showProgressDialog();
        // At most one placeholder exists, so more than one item means at least one real photo. A
        // single item is the placeholder alone, and the evaluation is posted with no images.
        if (imageAdapter.getItemCount() > 1) {
            // Filled from the observer callbacks; flatMap can emit the URLs in a different order
            // than the grid.
            ArrayList<String> list = new ArrayList<>();
            Observer<Object> observer = new Observer<Object>() {
                @Override
                public void onNext(Object o) {
                    addUrl((String) o);
                }

                public void addUrl(String url) {
                    // A failed upload (a non-zero code) arrives as an empty string and is skipped,
                    // so it shrinks the list instead of ending the stream.
                    if (!TextUtils.isEmpty(url)) {
                        list.add(url);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    ToastUtils.showToast("图片上传失败");
                }

                @Override
                public void onComplete() {
                    postEvaluate(list);
                }
            };
            // The placeholder is filtered out by its empty path. Each upload maps a result with
            // code 0 to its data and any other code to an empty string.
            Observable.fromIterable(imageAdapter.getAll())
                    .filter((Predicate<TImage>) image ->
                            !TextUtils.isEmpty(image.getCompressPath()))
                    .flatMap((Function) ((Function<TImage, ObservableSource>) image ->
                            FileUploader.upload("1", image.getCompressPath())
                                    .map((Function<Result<String>, String>) stringResult -> stringResult.code == 0 ? stringResult.data : "")))
                    .subscribe(observer);
        } else {
            postEvaluate(null);
        }

    }

    private void postEvaluate(List<String> list) {
        // A non-null empty list means every upload returned a non-zero code. A null list means no
        // photos were attached, and the evaluation is posted with an empty URL string.
        if (list != null && list.size() == 0) {
            dismissProgressDialog();
            ToastUtils.showToast("图片上传失败");
            return;
        }
        // Each URL gets a trailing comma, so the URLs u1 and u2 are sent as "u1,u2,".
        StringBuffer sb = new StringBuffer();
        if (list != null) {
            for (String str : list) {
                sb.append(str + ",");
            }
        }
        Log.e("postFeedback url = ", sb.toString());
        Log.e("postFeedback content = ", ev_content.getText().toString());
        Log.e("postFeedback id= ", scoreItemId);
        presenter.submitEvaluation(ev_content.getText().toString(), sb.toString(), scoreItemId);
    }

    @Override
    public void onEvaluationSubmitted() {
        dismissProgressDialog();
        finish();
    }

    public void bindPresenter(SubmitEvaluationContract.SubmitEvaluationPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposables) {
        addDisposable(disposables);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }
}
