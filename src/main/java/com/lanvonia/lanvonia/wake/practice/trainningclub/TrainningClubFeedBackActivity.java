/*
 * Runs a feedback form screen. onCreate inflates the layout, binds the annotated fields through
 * ButterKnife and then registers listeners. A text watcher on the opinion box caps it at 500
 * characters and shows the running count. This activity is registered as click listener for the
 * back button, the submit text and the four delete icons; back closes the screen.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class TrainningClubFeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.edit_opinion)
    EditText editOpinion;
    @BindView(R.id.count)
    TextView countTv;
    @BindView(R.id.problem_ed_layout)
    RelativeLayout problemEdLayout;
    @BindView(R.id.feedback_img_intro)
    TextView feedbackImgIntro;
    @BindView(R.id.feed_back_img1)
    ImageView feedBackImg1;
    @BindView(R.id.img_del1)
    ImageView imgDel1;
    @BindView(R.id.feed_back_img2)
    ImageView feedBackImg2;
    @BindView(R.id.img_del2)
    ImageView imgDel2;
    @BindView(R.id.feed_back_img3)
    ImageView feedBackImg3;
    @BindView(R.id.img_del3)
    ImageView imgDel3;
    @BindView(R.id.feed_back_img4)
    ImageView feedBackImg4;
    @BindView(R.id.img_del4)
    ImageView imgDel4;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    List<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_trainning_club);
        // Must follow setContentView, since binding searches the inflated layout; initViews must
        // follow binding, or the fields it touches would still be null.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        editOpinion.addTextChangedListener(textWatcher);

        backBtn.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        imgDel1.setOnClickListener(this);
        imgDel2.setOnClickListener(this);
        imgDel3.setOnClickListener(this);
        imgDel4.setOnClickListener(this);
    }

    /**
     * Built during field initialization, but it reads editOpinion only inside callbacks, which
     * fire after initViews has attached it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Reads the whole current text rather than the changed range, so typing and pasting
            // are handled the same way.
            String ss = editOpinion.getText().toString();
            if (!TextUtils.isEmpty(ss)) {
                if (ss.length() > 500) {
                    ss = ss.substring(0, 500);
                    // setText re-enters this method. The nested call sees exactly 500 characters,
                    // skips truncation and returns, so the recursion stops after one level.
                    // setSelection then puts the cursor after the last kept character.
                    editOpinion.setText(ss);
                    editOpinion.setSelection(ss.length());
                }
            }
            // Pasting text that brings the box to 520 characters truncates it to 500 and shows
            // "500/500"; an empty box shows "0/500".
            countTv.setText(ss.length() + "/500");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void openPicker() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setGridColumnCount(4)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_tv:
                break;
            case R.id.img_del1:
            case R.id.img_del2:
            case R.id.img_del3:
            case R.id.img_del4:
                break;
            default:
                break;
        }
    }
}
