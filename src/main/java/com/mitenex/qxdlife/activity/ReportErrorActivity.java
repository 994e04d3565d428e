/*
 * Lets the user report an error about the item named by itmeId: pick an error type from a bottom
 * dialog, enter a description and phone number, attach up to three photos, and submit. The photo
 * grid holds the chosen images plus, while fewer than three are attached, one trailing add cell
 * whose compress path is empty; takeSuccess, the delete handler and the item click all rely on
 * that layout. Submitting first uploads each attached photo and collects the returned URLs. Only
 * once every upload has finished is the report sent through MerchantApi.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.glide.GlideProvider;
import com.mitenex.common.net.FileUploader;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.login.model.TAGBean;
import com.mitenex.login.widget.BottomChooseDialog;
import com.mitenex.qxdlife.api.MerchantApi;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TImage;
import com.daldario.model.TResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/app/reporterror")
public class ReportErrorActivity extends TakePhotoActivity
{
    /**
     * Filled from the intent by ARouter.inject in afterViews and sent as the report's itmeId.
     */
    String itmeId;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    @BindView(R.id.edit_report_detail)
    EditText mEditReport;

    @BindView(R.id.edit_phone)
    EditText mEditPhone;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_type_selected)
    TextView mTypeSelectedView;

    private BottomChooseDialog typeDialog;

    /**
     * Index in typeList of the checked type; it starts at 0, so the first selection unchecks entry
     * 0.
     */
    private int selectedTypeIndex;

    private ItemAdapter<TImage> photoAdapter;

    private MerchantApi dataService;

    /**
     * Stays empty until loadErrorTypes succeeds; onViewClick checks whether it is empty to choose
     * between loading types and showing the dialog.
     */
    private List<TAGBean> typeList = new ArrayList<>();

    @Override
    protected void afterViews()
    {
        // Must run before anything reads itmeId.
        ARouter.getInstance().inject(this);

        dataService = RetrofitClient.getInstance()
                .create(MerchantApi.class);

        // Three columns, so the at most three cells (photos plus the add cell) fit on one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with only the add cell, an image whose compress path is empty.
        TImage[] images = new TImage[1];
        images[0] = TImage.of("", null);
        photoAdapter = new ItemAdapter<TImage>(this, R.layout.item_feedback_photo, images)
        {
            @Override
            protected void convert(RecyclerViewHolder2 holder, TImage imge,
                                   int position)
            {
                ImageView imageView = holder.getImage(R.id.iv_photo);
                ImageView ivDelete = holder.getImage(R.id.iv_delete);
                // An empty path marks the add cell, which gets no picture and no delete button.
                if (TextUtils.isEmpty(imge.getCompressPath()))
                {
                    imageView.setImageDrawable(null);
                    ivDelete.setVisibility(View.INVISIBLE);
                    ivDelete.setOnClickListener(null);
                }
                else
                {
                    GlideProvider.with(ReportErrorActivity.this)
                            .load(imge.getCompressPath())
                            .into(imageView);

                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(v ->
                    {
                        // With three cells and an empty last cell there are two photos plus the
                        // add cell, so deleting just removes this photo. Three cells with no empty
                        // one are three photos: this photo's path is cleared, turning it into the
                        // add cell, and the sort moves it to the end, e.g. A, B, C with B deleted
                        // become A, C, add cell.
                        if (photoAdapter.getItemCount() == 3)
                        {
                            TImage item = photoAdapter.getItem(
                                    photoAdapter.getItemCount() - 1);

                            if (TextUtils.isEmpty(item.getCompressPath()))
                            {
                                photoAdapter.remove(position);
                            }
                            else
                            {
                                imge.setCompressPath("");

                                Collections.sort(photoAdapter.getAll(), new PhotoPathComparator());

                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            // Fewer than three cells means one photo plus the add cell; removing
                            // the photo leaves only the add cell.
                            photoAdapter.remove(position);
                        }
                    });
                }
            }
        };
        mRecyclerView.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener((view, position) ->
        {
            TImage item = photoAdapter.getItem(position);
            // Only the add cell opens the chooser. Its limit is 4 minus the cell count, e.g. one
            // photo plus the add cell gives 4 - 2 = 2 more photos.
            if (TextUtils.isEmpty(item.getCompressPath()))
            {
                showChoseDialog(4 - photoAdapter.getItemCount(), false);
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_report_error;
    }

    @OnClick
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                goBack();
                break;

            case R.id.tv_commit:
                uploadImages();
                break;

            // The first tap only starts loading the types; the dialog appears on a later tap once
            // typeList is filled.
            case R.id.tv_type_selected:
                if (ListUtil.isEmpty(typeList))
                {
                    loadErrorTypes();
                }
                else
                {
                    if (typeDialog == null)
                    {
                        // Created once and reused, which is why items, title and listener are set
                        // again before each show.
                        typeDialog = new BottomChooseDialog().createDialog(this);
                    }

                    typeDialog.setItems(typeList)
                            .setTitle("\u8bf7\u9009\u62e9\u62a5\u9519\u7c7b\u578b")
                            .setCancelable(false)
                            .setItemSelectListener((dlg, index) ->
                            {
                                // Moves the check mark from the previous choice to the new one,
                                // then shows the new type's name and stores its id as the tag.
                                typeList.get(selectedTypeIndex).check = false;
                                typeList.get(index).check = true;
                                selectedTypeIndex = index;
                                mTypeSelectedView.setText(typeList.get(index).name);
                                mTypeSelectedView.setTag(typeList.get(index).id);
                                typeDialog.dismiss();
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result)
    {
        // When the chooser was opened from the add cell, three cells are two photos plus that
        // cell. The single new photo fills the add cell in place and becomes the third photo.
        if (photoAdapter.getItemCount() == 3)
        {
            photoAdapter.getItem(photoAdapter.getItemCount() - 1)
                    .setCompressPath(result.tImage.getCompressPath());
            photoAdapter.notifyItemChanged(photoAdapter.getItemCount() - 1);
        }
        else
        {
            // Three new photos replace everything, the add cell included. Fewer are inserted at
            // the front, so the add cell stays last, and it is dropped once three photos are
            // attached.
            if (ListUtil.size(result.imageList) == 3)
            {
                photoAdapter.clear();
                photoAdapter.addAll(result.imageList);
            }
            else
            {
                // E.g. one photo plus the add cell (2 cells) and two new photos give 4 cells;
                // dropping the last cell removes the add cell and leaves three photos.
                photoAdapter.getAll().addAll(0, result.imageList);
                if (photoAdapter.getItemCount() > 3)
                {
                    photoAdapter.getAll().remove(photoAdapter.getItemCount() - 1);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed or cancelled pick leaves the grid unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg)
    {
    }

    @Override
    public void takeCancel()
    {
    }

    private void loadErrorTypes()
    {
        // On code 0 with data, typeList is replaced by the response list; on any other code or an
        // error it stays empty, so the next tap on the type field tries again.
        dataService.loadClassTags("B4")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0)
                    {
                        if (result.data != null)
                        {
                            typeList = (List) result.data;
                        }
                    }
                }, e -> { });
    }

    private void goBack()
    {
        finish();
    }

    @SuppressLint("CheckResult")
    private void uploadImages()
    {
        showProgressDialog();

        // More than one cell means at least one photo is attached, because the add cell is the
        // only cell when none are.
        if (photoAdapter.getItemCount() > 1)
        {
            List<String> list = new ArrayList<>();

            // Collects URLs in list. onComplete fires only after every upload has emitted; an
            // error in any upload ends the chain and hides the dialog without submitting.
            Observer<String> upload = new Observer<String>()
            {

                @Override
                public void onSubscribe(Disposable d)
                {
                    addDisposable(d);
                }

                @Override
                public void onNext(String data)
                {
                    collect(data);
                }

                public void collect(String url)
                {
                    if (!TextUtils.isEmpty(url))
                    {
                        list.add(url);
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    dismissProgressDialog();
                    ToastUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                }

                @Override
                public void onComplete()
                {
                    submitReport(list);
                }
            };

            // Empty-path cells, i.e. the add cell, are skipped. flatMap merges the uploads as they
            // emit, so the URL order can differ from the grid order.
            Observable.fromIterable(photoAdapter.getAll())
                    .filter(p -> !TextUtils.isEmpty(p.getCompressPath()))
                    .flatMap(photo ->
                            FileUploader
                                    .upload("1", photo.getCompressPath())
                                    .map(result ->
                                    {
                                        if (result.code == 0)
                                        {
                                            return (String) result.data;
                                        }

                                        // A rejected upload gives an empty URL, which collect
                                        // skips, so the other photos are still sent.
                                        return "";
                                    }))
                    .subscribe(upload);
        }
        else
        {
            // No photos: null tells submitReport to send without a pic entry.
            submitReport(null);
        }
    }

    private void submitReport(List<String> urls)
    {
        // A non-null but empty list means photos were chosen but no upload returned a URL, so
        // nothing is sent; null, meaning no photos, passes through.
        if (urls != null && urls.size() == 0)
        {
            dismissProgressDialog();

            ToastUtils.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
            return;
        }

        // The initial capacity of 5 covers the keys put below: errorType, remark, mobile, itmeId and pic.
        ArrayMap<String, String> params = new ArrayMap<>(5);

        // Sends the displayed type text, trimmed.
        params.put("errorType", mTypeSelectedView.getText().toString().trim());
        params.put("remark", mEditReport.getText().toString());
        params.put("mobile", mEditPhone.getText().toString());
        params.put("itmeId", itmeId);

        if (!ListUtil.isEmpty(urls))
        {
            // Joins the URLs with a comma after each one, e.g. [a, b] gives "a,b,".
            StringBuffer sb = new StringBuffer();
            for (String url : urls)
            {
                sb.append(url + ",");
            }

            params.put("pic", sb.toString());
        }

        // The progress dialog is dismissed on every outcome. Only code 0 closes the screen; other
        // codes show the server's msg and keep the form for another try.
        dataService.reportMerchantError(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();

                    if (result.code == 0)
                    {
                        ToastUtils.showToast("\u63d0\u4ea4\u6210\u529f\uff0c\u611f\u8c22\u60a8\u7684\u53cd\u9988");
                        finish();
                    }
                    else
                    {
                        ToastUtils.showToast(result.msg);
                    }
                }, e -> {
                    dismissProgressDialog();
                    ToastUtils.showToast("\u63d0\u4ea4\u53cd\u9988\u5931\u8d25");
                    Logger.error(e, e.getMessage());
                });
    }

    // Moves images without a compressed path behind the ones that have one.
    private class PhotoPathComparator implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            return compareImages((TImage) o1, (TImage) o2);
        }

        /**
         * Returns 1 when o1 has no path, -1 when only o2 lacks one, and 0 otherwise.
         * Collections.sort is stable, so photos keep their relative order, e.g. A, empty, C sorts
         * to A, C, empty.
         */
        public int compareImages(TImage o1, TImage o2)
        {
            if (TextUtils.isEmpty(o1.getCompressPath()))
            {
                return 1;
            }
            else if (TextUtils.isEmpty(o2.getCompressPath()))
            {
                return -1;
            }

            return 0;
        }
    }
}
