/*
 * Shows one complaint record passed in the launching Intent under "complain" and returns a result
 * to the caller. onCreate inflates the view binding and reads the record. It then attaches click
 * listeners to the toolbar and the main button, and calls bindData to fill the screen. bindData
 * hides each optional section when its data is null or empty. It then sets the status line, icon
 * and button from the status code and from whether the signed-in user filed the complaint.
 * PictureAdapter lists picture URLs for the two screenshot sections. The back key and
 * finishWithResult both close with result code 200.
 */
package app.complaint;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamgyf.android.ui.widget.textview.marquee.MarqueeTextView;
import base.BaseActivity;
import app.databinding.ActivityComplainDetailsBinding;
import app.holder.MultiTypeHolder;
import app.imageload.GlideImageLoader;
import app.post.spans.ForumTextFormatter;
import app.post.spans.TextFormatter;
import app.session.UserSession;
import app.ui.helper.ToastUtil;
import utils.AppUtils;
import com.elderex.apps.R;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.entity.complain;
import com.elderex.apps.entity.picture;
import com.elderex.apps.myViews.image.CustomRoundedImageView;
import com.elderex.apps.myViews.layoutmanager.baseGridLayoutManager;

import java.util.ArrayList;

/**
 * Every method here reads the complain field, so it must be assigned before bindData runs;
 * onCreate does this before the call.
 */
public final class ComplainDetailsActivity extends BaseActivity {
    /**
     * Flag handed to the toolbar navigation listener; the main button's listener is built with 1
     * instead, so the same listener class can tell the two sources apart.
     */
    public static final int DEFAULT_FLAG = 0;
    public ActivityComplainDetailsBinding binding;
    public complain complain;
    public final Handler handler = new Handler();

    /**
     * Always returns result code 200, so the caller has to inspect the extras. A delete carries
     * only the boolean "delete" extra, while any other close sends the current complain object
     * back under "complain".
     */
    public final void finishWithResult(boolean delete) {
        Intent intent = new Intent();
        if (delete) {
            intent.putExtra("delete", delete);
        } else {
            intent.putExtra("complain", complain);
        }
        setResult(200, intent);
        finish();
    }

    public final void bindData() {
        GlideImageLoader.load(context, binding.image, complain.getObjectIcon(), R.drawable.placeholder_loading);
        // The 14dp size is converted to pixels before formatting, so the title text scales with
        // screen density.
        binding.title.setText(ForumTextFormatter.buildSimpleText(context, AppUtils.dpToPx(context, 14.0F), complain.getObjectName()));
        binding.type.setText(complain.getObjectType());
        System.out.println("complain.getReason_appeal() = " + complain.getReason_appeal());
        ((MarqueeTextView) binding.des).setText(complain.getType());
        ((MarqueeTextView) binding.des).setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((MarqueeTextView) binding.des).setSingleLine(true);
        ((MarqueeTextView) binding.des).setSelected(true);
        ((MarqueeTextView) binding.des).setFocusable(true);
        ((MarqueeTextView) binding.des).setFocusableInTouchMode(true);
        // A null or empty reason hides the whole reason block rather than showing an empty label.
        if (complain.getReason() == null || complain.getReason().isEmpty()) {
            binding.layoutReason.setVisibility(View.GONE);
        } else {
            binding.layoutReason.setVisibility(View.VISIBLE);
            // When the signed-in user filed the complaint, the prefix is their own name. Anyone
            // else sees the fixed anonymous label instead. In both cases the prefix is highlighted
            // in the color resolved from the themeColor attribute.
            if (UserSession.isSameUser(complain.getComplainantId())) {
                binding.reason.setText(TextFormatter.highlight(
                        ToastUtil.resolveThemeColor(context, com.elderex.apps.R.attr.themeColor, Color.WHITE),
                        complain.getComplainantName() + "：" + complain.getReason(),
                        complain.getComplainantName()
                ));
            } else {
                binding.reason.setText(TextFormatter.highlight(
                        ToastUtil.resolveThemeColor(context, com.elderex.apps.R.attr.themeColor, Color.WHITE),
                        "匿名妙友：" + complain.getReason(), "匿名妙友"
                ));
            }
        }
        if (complain.getShortcuts()==null || complain.getShortcuts().isEmpty()) {
            ((ConstraintLayout)(binding.layoutShortcut)).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout)(binding.layoutShortcut)).setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on every bindData call, so calling it
            // again replaces the previous grid contents.
            PictureAdapter adapter = new PictureAdapter(complain.getShortcuts());
            // Built with 3 and the context, then forced to vertical orientation on the next line.
            LinearLayoutManager layoutManager = new baseGridLayoutManager(3, context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            (binding.recyclerview).setLayoutManager(layoutManager);
            (binding.recyclerview).setAdapter(adapter);
        }
        // The audit remark gets the fixed auditor prefix, and only that prefix is highlighted.
        if (complain.getReasonAudit()==null || complain.getReasonAudit().isEmpty()) {
            binding.layoutReasonAudit.setVisibility(View.GONE);
        } else {
            binding.layoutReasonAudit.setVisibility(View.VISIBLE);
            binding.reasonAudit.setText(TextFormatter.highlight(
                    ToastUtil.resolveThemeColor(context, com.elderex.apps.R.attr.themeColor, Color.WHITE),
                    "审核员：" + complain.getReasonAudit(),
                    "审核员"
            ));
        }

        // 申诉相关内容（Reason_appeal, AuditorReasonAppeal, Shortcuts_appeal）
        if (complain.getReason_appeal() == null || complain.getReason_appeal().isEmpty()) {
            // layoutAppeal is never hidden in this method, only shown. It becomes visible when any
            // of the appeal reason, appeal audit remark or appeal screenshots is non-empty.
            binding.layoutReasonAppeal.setVisibility(View.GONE);
        } else {
            binding.layoutReasonAppeal.setVisibility(View.VISIBLE);
            binding.layoutAppeal.setVisibility(View.VISIBLE);
            binding.reasonAppeal.setText(TextFormatter.highlight(
                    ToastUtil.resolveThemeColor(context, com.elderex.apps.R.attr.themeColor, Color.WHITE),
                    complain.getUserName() + "：" + complain.getReason_appeal(),
                    complain.getUserName()
            ));
        }
        // For example, if the appeal reason is empty but the auditor's appeal remark is present,
        // this branch alone still reveals layoutAppeal.
        if (complain.getAuditorReasonAppeal() == null || complain.getAuditorReasonAppeal().isEmpty()) {
            binding.layoutReasonAppealAudit.setVisibility(View.GONE);
        } else {
            binding.layoutReasonAppealAudit.setVisibility(View.VISIBLE);
            binding.layoutAppeal.setVisibility(View.VISIBLE);
            binding.reasonAuditAppeal.setText(TextFormatter.highlight(
                    ToastUtil.resolveThemeColor(context, com.elderex.apps.R.attr.themeColor, Color.WHITE),
                    "审核员：" + complain.getAuditorReasonAppeal(),
                    "审核员"
            ));
        }
        // Appeal screenshots reuse the same adapter setup as the original screenshots but bind to
        // recyclerviewAppeal.
        if (complain.getShortcuts_appeal() == null || complain.getShortcuts_appeal().isEmpty()) {
            binding.layoutShortcutAppeal.setVisibility(View.GONE);
        } else {
            binding.layoutAppeal.setVisibility(View.VISIBLE);
            binding.layoutShortcutAppeal.setVisibility(View.VISIBLE);
            PictureAdapter adapter = new PictureAdapter(complain.getShortcuts_appeal());
            LinearLayoutManager layoutManager = new baseGridLayoutManager(3, context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            (binding.recyclerviewAppeal).setLayoutManager(layoutManager);
            (binding.recyclerviewAppeal).setAdapter(adapter);
        }

        // Two different button flows follow. The complainant gets delete or re-complain actions,
        // while the other party gets appeal actions.
        if (UserSession.isSameUser(complain.getComplainantId())) {
            binding.button.setText("删除投诉");
            // getStatus() must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (complain.getStatus()) {
                // Any status other than "0" or "-1" counts as approved here. For example, "1"
                // lands in this branch and disables the button.
                default:
                    binding.status.setText("投诉已通过，奖励0.2硬币");
                    binding.iconStatus.setImageResource(R.drawable.ic_status_right);
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_green));
                    binding.button.setText("投诉已完成");
                    binding.button.setEnabled(false);
                    // Returning skips the re-enable at the end of this branch, so the completed
                    // complaint keeps a disabled button.
                    return;
                case "0":
                    binding.status.setText("投诉正在审核");
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    binding.iconStatus.setImageResource(R.drawable.ic_status_auditting);
                    binding.button.setText("删除投诉");
                    break;
                case "-1":
                    binding.status.setText("审核不通过，点击查看详情");
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_red));
                    binding.iconStatus.setImageResource(R.drawable.ic_status_warning);
                    binding.button.setText("重新投诉");
                    break;
            }
            // Reached only after "0" or "-1", so deleting a pending complaint and re-submitting a
            // rejected one both stay clickable.
            binding.button.setEnabled(true);
        } else {
            binding.button.setText("发起申诉");
            // A status outside "1" to "4", for example "0", matches no case. The status text and
            // icon are then left as the layout set them, and the button keeps its appeal text with
            // unchanged enabled state.
            switch (complain.getStatus()) {
                case "1":
                    // 确认违规，内容已被移除
                    binding.status.setText("确认违规，内容已被移除");
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_red));
                    binding.iconStatus.setImageResource(R.drawable.ic_status_warning);
                    binding.button.setEnabled(true);
                    binding.button.setText("发起申诉");
                    break;
                case "2":
                    binding.status.setText("正在申诉中，等待处理");
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_blue));
                    binding.iconStatus.setImageResource(R.drawable.ic_status_auditting);
                    // While an appeal is pending the button is disabled, so a second appeal cannot
                    // be started.
                    binding.button.setEnabled(false);
                    binding.button.setText("管理员审核中");
                    break;
                case "3":
                    // 申诉通过，内容已恢复
                    binding.status.setText("申诉通过，内容已恢复");
                    binding.iconStatus.setImageResource(R.drawable.ic_status_right);
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_green));
                    binding.button.setEnabled(false);
                    binding.button.setText("申诉已完成");
                    break;
                case "4":
                    // 申诉被驳回
                    binding.status.setText("申诉被驳回");
                    binding.status.setTextColor(getResources().getColor(R.color.color_verify_red));
                    binding.iconStatus.setImageResource(R.drawable.ic_status_warning);
                    // A rejected appeal re-enables the button so the user can appeal again.
                    binding.button.setEnabled(true);
                    binding.button.setText("重新申诉");
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any view access in
        // bindData.
        binding = ActivityComplainDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The caller must put a complain under "complain"; if it is missing this field is null and
        // bindData fails on its first access.
        complain = (complain) getIntent().getSerializableExtra("complain");
        binding.toolbar.setNavigationOnClickListener(new ComplainDialogClickListener(this, DEFAULT_FLAG));
        binding.button.setOnClickListener(new ComplainDialogClickListener(this, 1));
        // Runs last, after the record is read and the listeners are attached.
        bindData();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through finishWithResult so the caller still receives the record.
        // Returning true consumes the event, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner class, so it can use the activity's context for inflating views and loading images.
     */
    public final class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ComplainDetailsActivity activity = ComplainDetailsActivity.this;

        public final ArrayList<picture> pictures;
        /**
         * The corner radius is converted from 7dp to pixels once per adapter and reused for every
         * item.
         */
        public final int imageRadius = AppUtils.dpToPx(context, 7.0F);

        public PictureAdapter(ArrayList<picture> pictures) {
            this.pictures = pictures;
        }

        @Override
        public final int getItemCount() {
            // bindData builds this adapter only after a null-or-empty check, so the list is never
            // null here.
            return pictures.size();
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The cast always holds, because onCreateViewHolder returns nothing but
            // PictureViewHolder.
            PictureViewHolder holderOne = (PictureViewHolder) holder;
            GlideImageLoader.load(context, (CustomRoundedImageView) holderOne.binding.secondary, pictures.get(position).getUrl(),
                    R.drawable.placeholder_loading);
            ((CustomRoundedImageView) holderOne.binding.secondary).setCornerRadii(imageRadius, imageRadius, imageRadius, imageRadius);
            ((CustomRoundedImageView) holderOne.binding.secondary).setOnClickListener(new ItemActionClickListener(this, position, 8));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the shared article-picture item layout; its ConstraintLayout root becomes
            // the holder's item view.
            MultiTypeHolder itemBinding = MultiTypeHolder.inflateArticlePicture(LayoutInflater.from(context), parent);
            PictureViewHolder holder = new PictureViewHolder((ConstraintLayout) itemBinding.constraintLayout);
            // The binding is attached after construction, so onBindViewHolder can reach the image
            // view through the holder.
            holder.binding = itemBinding;
            return holder;
        }

        public final class PictureViewHolder extends RecyclerView.ViewHolder {

            /**
             * Null until onCreateViewHolder assigns it right after the holder is constructed.
             */
            public MultiTypeHolder binding;

            public PictureViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
