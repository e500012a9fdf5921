/*
 * Shows a centered popup built from a layout id given at construction, filled with one card per
 * entry of MainActivity.helloDatas. The popup reaches that activity through its SayHelloListener.
 * While building the cards, onCreate joins the entries' member ids into activity.message. It also
 * posts a HelloTimeoutTask on the main looper to run 15 seconds later. The close image and the OK
 * button get listeners that take this dialog.
 */
package com.spring.happy.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.happy.MainActivity;
import com.spring.happy.R;
import com.spring.happy.bean.HelloBean;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

import com.blankj.utilcode.util.ScreenUtils;
import app.main.core.listener.CloseClickListener;
import ChatHelper.common.ConfigUtils.click.HelloTimeoutTask;
import app.ui.hello.click.reply.SayHelloClickListener;

public final class HelloDialog extends CenterPopupView {

    public FlexboxLayout container;
    public TextView okView;
    /**
     * When non-null, this is cast to MainActivity.SayHelloListener in onCreate, so other
     * implementations throw ClassCastException.
     */
    public HelloDialog.HelloDialogListener sayHelloListener;

    /**
     * Returned from getImplLayoutId as the popup's content layout.
     */
    public int layoutId;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        container = findViewById(R.id.main_hello_datas_layout);
        okView = findViewById(R.id.btnOK);

        ImageView imageView = findViewById(R.id.main_hello_close_image);
        imageView.setOnClickListener(new CloseClickListener(this));

        // Without a listener no cards are added and activity.message is left untouched.
        if (sayHelloListener != null) {
            MainActivity activity = ((MainActivity.SayHelloListener) sayHelloListener).activity;
            List<HelloBean.DatasBean> list = activity.helloDatas;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Cards go into the activity's stored helloDialog rather than into this instance.
                // requireNonNull throws if the activity has not assigned that field yet.
                HelloDialog helloDialog = activity.helloDialog;
                HelloBean.DatasBean data = list.get(i);
                Objects.requireNonNull(helloDialog);
                // 动态填充
                View view = LayoutInflater.from(helloDialog.getContext()).inflate(R.layout.item_say_hello_view, null);
                RoundedImageView iv = (RoundedImageView) view.findViewById(R.id.ivHeader);
                TextView tvName = (TextView) view.findViewById(R.id.tvNickname);
                TextView tvAge = (TextView) view.findViewById(R.id.tvAge);
                LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.llContainer);

                // 宽度为屏幕宽度的 40%
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // For example, a 1080-pixel-wide screen gives each card a width of 432.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() * .4);
                view.setLayoutParams(layoutParams);

                Glide.with(helloDialog.getContext()).load(data.getPhoto())
                        // 设置占位符
                        .placeholder(R.drawable.user_avatar_default)
                        // 设置出错显示图片
                        .error(R.drawable.user_avatar_default).into(iv);

                tvName.setText(data.getNickname());
                tvAge.setText(data.getAge() + "岁");
                ViewGroup viewGloup = helloDialog.container;
                Objects.requireNonNull(viewGloup);
                viewGloup.addView(view);

                // Ids 7, 9 and 12 produce "7,9,12"; a single entry has no comma, and an empty list
                // yields "".
                stringBuilder.append(list.get(i).getMemberId());
                if (i != list.size() - 1) {
                    stringBuilder.append(",");
                }
            }

            activity.message = stringBuilder.toString();

        }

        Timer timer = new Timer();
        // The runnable and handler are kept in fields; both stay null until onCreate runs.
        dismissTask = new HelloTimeoutTask(this);
        /* 延迟15秒执行 */
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        this.handler = handler;

        if(handler != null) {
            Runnable runnable = dismissTask;
            Objects.requireNonNull(runnable);
            // 15000 ms is the delay behind the 15-second comment above.
            handler.postDelayed(runnable, 15000);
        }

        if (okView != null) {

            okView.setOnClickListener(new SayHelloClickListener(this));
        }
    }

    public Runnable dismissTask;
    public Handler handler;

    public HelloDialog(@NonNull Context context, int layoutId) {
        super(context);

        this.layoutId = layoutId;
    }


    public final int getLayoutID() {
        return layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup at 95% of the screen, e.g. 1026 pixels on a 1080-pixel screen.
        return (int) (ScreenUtils.getScreenWidth() * .95);
    }

    public final void setLayoutID(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Must be set before onCreate for the cards and the message to be built.
     */
    public final void setOnSayHelloListener(HelloDialog.HelloDialogListener sayHelloListener) {
        this.sayHelloListener = sayHelloListener;
    }

    public interface HelloDialogListener {
    }

}
