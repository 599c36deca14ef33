/*
 * Shows a rating dialog from the pinglun layout with three rows of five star images, a comment
 * input, a close icon and a confirm text. Each star click reaches onViewClicked, which stores the
 * chosen score for that row. It then repaints the row so the stars up to the clicked one use star2
 * and the rest use star1. Scores start at 5 in all three rows and are read through the three
 * getters; the comment input is read through getEtPinglun. The close and confirm listeners must be
 * set before onCreate runs, because it attaches the field values it finds at that point.
 */
package com.example.administrator.freighttransport.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.freighttransport.R;

/**
 * The bound fields are package-private so the generated PinglunDailog$$ViewBinder in this package
 * can assign them.
 */
public class PinglunDailog extends Dialog {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.ll_songhuo)
    LinearLayout llSonghuo;
    @Bind(R.id.ll_huowu)
    LinearLayout llHuowu;
    @Bind(R.id.ll_fuwu)
    LinearLayout llFuwu;
    @Bind(R.id.et_pinglun)
    EditText etPinglun;
    @Bind(R.id.tv_queding)
    TextView tvQueding;
    @Bind(R.id.iv_songhuo1)
    ImageView ivSonghuo1;
    @Bind(R.id.iv_songhuo2)
    ImageView ivSonghuo2;
    @Bind(R.id.iv_songhuo3)
    ImageView ivSonghuo3;
    @Bind(R.id.iv_songhuo4)
    ImageView ivSonghuo4;
    @Bind(R.id.iv_songhuo5)
    ImageView ivSonghuo5;
    @Bind(R.id.iv_zhuangkuang1)
    ImageView ivZhuangkuang1;
    @Bind(R.id.iv_zhangkuang2)
    ImageView ivZhangkuang2;
    @Bind(R.id.iv_zhuangkuang3)
    ImageView ivZhuangkuang3;
    @Bind(R.id.iv_zhuangkuang4)
    ImageView ivZhuangkuang4;
    @Bind(R.id.iv_zhuangkuang5)
    ImageView ivZhuangkuang5;
    @Bind(R.id.iv_taidu1)
    ImageView ivTaidu1;
    @Bind(R.id.iv_taidu2)
    ImageView ivTaidu2;
    @Bind(R.id.iv_taidu3)
    ImageView ivTaidu3;
    @Bind(R.id.iv_taidu4)
    ImageView ivTaidu4;
    @Bind(R.id.iv_taidu5)
    ImageView ivTaidu5;
    /**
     * Click handlers for the close icon and the confirm text. The caller supplies them, and
     * onCreate attaches them once.
     */
    private View.OnClickListener queding;
    private View.OnClickListener finish;

    /**
     * Each score stays in the range 1 to 5: it starts at 5, and onViewClicked only assigns the
     * literals 1 to 5. Until the first click in a row, the images show whatever the layout
     * defines, not this value.
     */
    private int songhuo = 5;
    private int zhuangkuang = 5;
    private int taidu = 5;

    public PinglunDailog(@NonNull Context context) {
        super(context);
    }

    public PinglunDailog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PinglunDailog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns the last score picked in the first row, or 5 if no star there was clicked; it does
     * not look at the images.
     */
    public int getSonghuo() {
        return songhuo;
    }

    public int getZhuangkuang() {
        return zhuangkuang;
    }

    public int getTaidu() {
        return taidu;
    }

    /**
     * Returns the input view itself, not its text, so callers read getText() from it. It is null
     * before onCreate has bound it.
     */
    public EditText getEtPinglun() {
        return etPinglun;
    }

    /**
     * The listener is only stored here, and onCreate hands it to the close icon. A call after the
     * dialog has been created leaves the icon's listener unchanged.
     */
    public void setFinish(View.OnClickListener finish) {
        this.finish = finish;
    }

    /**
     * The same timing rule applies to the confirm text: only the value held when onCreate runs is
     * attached.
     */
    public void setQueding(View.OnClickListener queding) {
        this.queding = queding;
    }

    /**
     * The layout must be set before ButterKnife.bind, whose required lookups would fail otherwise.
     * bind must run before the listeners are attached, because ivClose and tvQueding are null
     * until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinglun);
        ButterKnife.bind(this);
        // If setFinish was never called, finish is null and the close icon gets no click handler;
        // nothing here dismisses the dialog on its own.
        ivClose.setOnClickListener(finish);
        tvQueding.setOnClickListener(queding);
    }


    /**
     * The binder attaches one forwarding listener for each id in this list, so every star click
     * arrives here. An id added here also needs a matching view in the layout, or binding fails.
     */
    @OnClick({R.id.iv_songhuo1, R.id.iv_songhuo2, R.id.iv_songhuo3, R.id.iv_songhuo4, R.id.iv_songhuo5, R.id.iv_zhuangkuang1, R.id.iv_zhangkuang2, R.id.iv_zhuangkuang3, R.id.iv_zhuangkuang4, R.id.iv_zhuangkuang5, R.id.iv_taidu1, R.id.iv_taidu2, R.id.iv_taidu3, R.id.iv_taidu4, R.id.iv_taidu5})
    public void onViewClicked(View view) {
        // Only the fifteen star ids have cases. Any other view reaching this method changes
        // nothing, because there is no default branch.
        switch (view.getId()) {
            // Each case sets its row's score to the star's position and rewrites all five images
            // of that row, so the result never depends on earlier clicks. For example, clicking
            // the second star after the fourth gives songhuo 2 and the images star2, star2, star1,
            // star1, star1.
            case R.id.iv_songhuo1:
                songhuo = 1;
                ivSonghuo1.setImageResource(R.mipmap.star2);
                ivSonghuo2.setImageResource(R.mipmap.star1);
                ivSonghuo3.setImageResource(R.mipmap.star1);
                ivSonghuo4.setImageResource(R.mipmap.star1);
                ivSonghuo5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_songhuo2:
                songhuo = 2;
                ivSonghuo1.setImageResource(R.mipmap.star2);
                ivSonghuo2.setImageResource(R.mipmap.star2);
                ivSonghuo3.setImageResource(R.mipmap.star1);
                ivSonghuo4.setImageResource(R.mipmap.star1);
                ivSonghuo5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_songhuo3:
                songhuo = 3;
                ivSonghuo1.setImageResource(R.mipmap.star2);
                ivSonghuo2.setImageResource(R.mipmap.star2);
                ivSonghuo3.setImageResource(R.mipmap.star2);
                ivSonghuo4.setImageResource(R.mipmap.star1);
                ivSonghuo5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_songhuo4:
                songhuo = 4;
                ivSonghuo1.setImageResource(R.mipmap.star2);
                ivSonghuo2.setImageResource(R.mipmap.star2);
                ivSonghuo3.setImageResource(R.mipmap.star2);
                ivSonghuo4.setImageResource(R.mipmap.star2);
                ivSonghuo5.setImageResource(R.mipmap.star1);
                break;
            // Clicking the fifth star brings back the starting score of 5 and fills the whole row
            // with star2.
            case R.id.iv_songhuo5:
                songhuo = 5;
                ivSonghuo1.setImageResource(R.mipmap.star2);
                ivSonghuo2.setImageResource(R.mipmap.star2);
                ivSonghuo3.setImageResource(R.mipmap.star2);
                ivSonghuo4.setImageResource(R.mipmap.star2);
                ivSonghuo5.setImageResource(R.mipmap.star2);
                break;
            // The second row follows the same pattern with zhuangkuang. Its second image is held
            // in ivZhangkuang2 under the id iv_zhangkuang2.
            case R.id.iv_zhuangkuang1:
                zhuangkuang = 1;
                ivZhuangkuang1.setImageResource(R.mipmap.star2);
                ivZhangkuang2.setImageResource(R.mipmap.star1);
                ivZhuangkuang3.setImageResource(R.mipmap.star1);
                ivZhuangkuang4.setImageResource(R.mipmap.star1);
                ivZhuangkuang5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_zhangkuang2:
                zhuangkuang = 2;
                ivZhuangkuang1.setImageResource(R.mipmap.star2);
                ivZhangkuang2.setImageResource(R.mipmap.star2);
                ivZhuangkuang3.setImageResource(R.mipmap.star1);
                ivZhuangkuang4.setImageResource(R.mipmap.star1);
                ivZhuangkuang5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_zhuangkuang3:
                zhuangkuang = 3;
                ivZhuangkuang1.setImageResource(R.mipmap.star2);
                ivZhangkuang2.setImageResource(R.mipmap.star2);
                ivZhuangkuang3.setImageResource(R.mipmap.star2);
                ivZhuangkuang4.setImageResource(R.mipmap.star1);
                ivZhuangkuang5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_zhuangkuang4:
                zhuangkuang = 4;
                ivZhuangkuang1.setImageResource(R.mipmap.star2);
                ivZhangkuang2.setImageResource(R.mipmap.star2);
                ivZhuangkuang3.setImageResource(R.mipmap.star2);
                ivZhuangkuang4.setImageResource(R.mipmap.star2);
                ivZhuangkuang5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_zhuangkuang5:
                zhuangkuang = 5;
                ivZhuangkuang1.setImageResource(R.mipmap.star2);
                ivZhangkuang2.setImageResource(R.mipmap.star2);
                ivZhuangkuang3.setImageResource(R.mipmap.star2);
                ivZhuangkuang4.setImageResource(R.mipmap.star2);
                ivZhuangkuang5.setImageResource(R.mipmap.star2);
                break;
            // The third row follows the same pattern with taidu. The three rows never touch each
            // other's images or scores.
            case R.id.iv_taidu1:
                taidu = 1;
                ivTaidu1.setImageResource(R.mipmap.star2);
                ivTaidu2.setImageResource(R.mipmap.star1);
                ivTaidu3.setImageResource(R.mipmap.star1);
                ivTaidu4.setImageResource(R.mipmap.star1);
                ivTaidu5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_taidu2:
                taidu = 2;
                ivTaidu1.setImageResource(R.mipmap.star2);
                ivTaidu2.setImageResource(R.mipmap.star2);
                ivTaidu3.setImageResource(R.mipmap.star1);
                ivTaidu4.setImageResource(R.mipmap.star1);
                ivTaidu5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_taidu3:
                taidu = 3;
                ivTaidu1.setImageResource(R.mipmap.star2);
                ivTaidu2.setImageResource(R.mipmap.star2);
                ivTaidu3.setImageResource(R.mipmap.star2);
                ivTaidu4.setImageResource(R.mipmap.star1);
                ivTaidu5.setImageResource(R.mipmap.star1);
                break;
            case R.id.iv_taidu4:
                taidu = 4;
                ivTaidu1.setImageResource(R.mipmap.star2);
                ivTaidu2.setImageResource(R.mipmap.star2);
                ivTaidu3.setImageResource(R.mipmap.star2);
                ivTaidu4.setImageResource(R.mipmap.star2);
                ivTaidu5.setImageResource(R.mipmap.star1);
                break;
            // The last case fills the whole third row. A fourth row would need its own ids here,
            // in the @OnClick list and in the binder.
            case R.id.iv_taidu5:
                taidu = 5;
                ivTaidu1.setImageResource(R.mipmap.star2);
                ivTaidu2.setImageResource(R.mipmap.star2);
                ivTaidu3.setImageResource(R.mipmap.star2);
                ivTaidu4.setImageResource(R.mipmap.star2);
                ivTaidu5.setImageResource(R.mipmap.star2);
                break;
        }
    }

}
