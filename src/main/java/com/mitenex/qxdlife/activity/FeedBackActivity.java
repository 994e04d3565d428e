/*
 * Collects feedback text, an 11-character phone number and up to three photos, then posts the text
 * and number to the service-note endpoint. The photos sit in a three-column grid backed by
 * photoAdapter. Its list ends in an empty-path placeholder while fewer than three photos are
 * chosen. Tapping the placeholder opens the picker, takeSuccess merges the picked images back in,
 * and the delete handler keeps the placeholder last. Phone shortcuts parsed from
 * CommonConfig.userAgent are added above the form, and each copies its number to the clipboard on
 * tap.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.glide.GlideProvider;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.qxdlife.api.ServiceNoteApi;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TImage;
import com.daldario.model.TResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/feedback")
public class FeedBackActivity extends TakePhotoActivity {

    private EditText feedbackEdit;
    private EditText phoneEdit;
    private ItemAdapter<TImage> photoAdapter;
    private LinearLayout phoneContainer;

    @Override
    protected void afterViews() {
        setAppBar((AppBar) findViewById(com.daldario.R.id.mAppBar));
        feedbackEdit = findViewById(R.id.et_feedback);
        RecyclerView rvPhotos = findViewById(R.id.mRecyclerView);
        phoneEdit = findViewById(R.id.et_phone);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        phoneContainer = findViewById(R.id.ll_feedback_content);
        addPhoneShortcuts();
        // The adapter starts with one item whose compress path is empty. Any item with an empty
        // path is the add-photo placeholder, shown with no image and no delete button.
        photoAdapter = new ItemAdapter<TImage>(FeedBackActivity.this, R.layout.item_feedback_photo, new TImage[]{TImage.of("", null)}) {
            @Override
            protected void convert(final RecyclerViewHolder2 holder, final TImage item, final int position) {
                ImageView ivPhoto = holder.getImage(R.id.iv_photo);
                ImageView ivDelete = holder.getImage(R.id.iv_delete);
                final String path = item.getCompressPath();
                // RecyclerView reuses holders, so this branch clears the image and detaches any
                // delete listener left over from a photo bound earlier.
                if (TextUtils.isEmpty(path)) {
                    ivPhoto.setImageDrawable(null);
                    ivDelete.setVisibility(View.INVISIBLE);
                    ivDelete.setOnClickListener(null);
                } else {
                    GlideProvider.with(FeedBackActivity.this).load(path)
                            .into(ivPhoto);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(view -> {
                        // Fewer than three items means at most one photo plus the placeholder, so
                        // the photo is simply removed. Three items with an empty last one is two
                        // photos plus the placeholder, and that case is removed the same way.
                        if (photoAdapter.getItemCount() != 3) {
                            photoAdapter.remove(position);
                        } else {
                            if (TextUtils.isEmpty(photoAdapter.getItem(photoAdapter.getItemCount() - 1).getCompressPath())) {
                                photoAdapter.remove(position);
                            } else {
                                // With three photos and no placeholder, removing one would leave
                                // two items and nothing to tap to add more. Instead this item's
                                // path is cleared so it becomes the placeholder. For example,
                                // deleting b from [a, b, c] gives [a, "", c], which sorts to [a,
                                // c, ""]; Collections.sort is stable, so a and c keep their order.
                                item.setCompressPath("");
                                //清空路径后把空的占位项排到末尾
                                Collections.sort(photoAdapter.getAll(), new PhotoOrderComparator());
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        };
        rvPhotos.setAdapter(photoAdapter);
        // Only the placeholder opens the picker, and it allows 4 minus the item count: 1 item
        // allows 3 images, 2 items allow 2, and 3 items (two photos plus the placeholder) allow 1.
        photoAdapter.setOnItemClickListener((view, position) -> {
            if (TextUtils.isEmpty(photoAdapter.getItem(position).getCompressPath()))
                showChoseDialog(4 - photoAdapter.getItemCount(), false);
        });
        //反馈按钮
        findViewById(R.id.bt_upload).setOnClickListener(view -> {
            // The "add content" message appears only when both fields are blank. Feedback text
            // with no phone still fails the length check below, so a phone number is needed either
            // way.
            if (feedbackEdit.getText().toString().trim().length() == 0 && phoneEdit.getText().toString().trim().length() == 0) {
                ToastUtils.showToast("请添加反馈内容并且输入手机号码");
            } else {
                // The number is checked only for being exactly 11 characters, untrimmed, so spaces
                // count toward the length.
                if (phoneEdit.getText().toString().length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号码");
                } else {
                    submitFeedback();
                }
            }
        });
    }

    /****
     * 添加常用电话快捷方式
     */
    private void addPhoneShortcuts() {
        // Each comma-separated entry of CommonConfig.userAgent becomes one row in phoneContainer
        // whose text is copied when tapped. An empty or null value adds no rows.
        if (!TextUtils.isEmpty(CommonConfig.userAgent)) {
            String phones[] = CommonConfig.userAgent.split(",");
            for (int i = 0; i < phones.length; i++) {
                final String phone = phones[i];
                View view = View.inflate(this, R.layout.item_feedbacktitle, null);
                AppCompatTextView tvCallPhone = view.findViewById(R.id.tv_call_phone);
                tvCallPhone.setText(phone);
                tvCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyText(phone, FeedBackActivity.this);
                        ToastUtils.showToast("复制成功");
                    }
                });
                phoneContainer.addView(view);
            }

        }

    }
    /**
     * 复制文本
     * <p>
     * strCharacter需要复制的字符串
     * content上下文this
     */
    public void copyText(String strCharacter, Context content) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", strCharacter);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Because the picker opens only from the placeholder, three items here means two photos plus a
     * trailing placeholder. In that case only the single image in result.tImage is written into
     * that last slot.
     */
    @Override
    public void takeSuccess(TResult result) {
        //列表已有三项时，把新图片填入最后一项
        if (photoAdapter.getItemCount() == 3) {
            TImage tImage = photoAdapter.getItem(photoAdapter.getItemCount() - 1);
            tImage.setCompressPath(result.tImage.getCompressPath());
            photoAdapter.notifyItemChanged(photoAdapter.getItemCount() - 1);
        } else {
            // When the returned images and the photos already shown fill every slot, the
            // placeholder goes out. Otherwise the images go in at the front and the placeholder
            // stays last. For example, a lone placeholder plus 2 new images gives 3 items with
            // the placeholder third.
            if (ListUtil.size(result.imageList) + photoAdapter.getItemCount() - 1 == 3) {
                // Here the new images plus the existing photos make exactly three. For example,
                // one photo and the placeholder plus two new images gives 2 + 2 - 1 = 3, so the
                // trailing placeholder is dropped before the images are prepended, leaving three
                // photos.
                photoAdapter.getAll().remove(photoAdapter.getItemCount() - 1);
                photoAdapter.getAll().addAll(0, result.imageList);
                photoAdapter.notifyDataSetChanged();
            } else {
                photoAdapter.getAll().addAll(0, result.imageList);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Picker failure messages are shown to the user as they are.
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    /**
     * 针对loading 图做的比较方法，排除列表中可能存在空的占位图
     */
    private class PhotoOrderComparator implements Comparator {

        @Override
        public int compare(Object first, Object second) {
            return comparePhotos((TImage) first, (TImage) second);
        }

        /**
         * Empty paths compare as greater, so a placeholder sorts after every photo, while two
         * photos compare equal and keep their relative order.
         */
        public int comparePhotos(TImage p1, TImage p2) {
            if (TextUtils.isEmpty(p1.getCompressPath())) {
                return 1;
            }

            if (TextUtils.isEmpty(p2.getCompressPath())) {
                return -1;
            }

            return 0;
        }
    }

    @Override
    protected void onResume() {
        // The same string resource names the page for onPageStart here and onPageEnd in onPause,
        // so each visible period is reported as a matching pair.
        AnalyticsTracker.onPageStart(this,getString(R.string.burying_point_feedback));
        super.onResume();
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.onPageEnd(this,getString(R.string.burying_point_feedback));
        super.onPause();
    }


    /**
     * Shows the progress dialog before the request; the success and error handlers in postFeedback
     * both dismiss it.
     */
    @SuppressLint("CheckResult")
    private void submitFeedback() {
        showProgressDialog();
        postFeedback(null);
    }


    /**
     * Builds the request from the current text of both fields. A result code of 0 counts as
     * success: it shows thanks and closes the screen. Any other code shows the server's msg and
     * keeps the screen open so the user can try again.
     */
    private void postFeedback(List<String> photos) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneEdit.getText().toString());
        params.put("remark", feedbackEdit.getText().toString());
        // Results are observed on the main thread because the handlers touch the dialog and
        // toasts. The subscription is registered through addDisposable.
        addDisposable(RetrofitClient.getInstance().create2(ServiceNoteApi.class).loadServiceNote(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                        ToastUtils.showToast("提交成功，感谢您的反馈");
                        finish();
                    } else
                        ToastUtils.showToast(result.msg);
                }, error -> {
                    dismissProgressDialog();
                    ToastUtils.showToast("提交反馈失败");
                    // Request errors land here and are logged with their message after the generic
                    // failure toast.
                    Logger.error(error, error.getMessage());
                }));
    }

}
