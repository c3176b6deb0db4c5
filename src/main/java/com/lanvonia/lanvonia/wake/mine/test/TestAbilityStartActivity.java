/*
 * Shows the entry screen of the ability test. It reads the user's last test score, shows either a
 * first-time welcome or that score, and sends the user on to the hint screen. The score and a
 * source flag travel as intent extras from start() and are read in onCreate, so loadExtras must
 * run before updateViews. While the screen is alive it listens on the default EventBus for
 * TestPlaceholder and closes when one arrives. The back key posts that event, so other registered
 * test screens close too.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;

import de.greenrobot.event.EventBus;

public class TestAbilityStartActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.test_title_tv)
    TextView testTitleTv;
    @BindView(R.id.prepare_to_test)
    TextView prepareToTest;
    @BindView(R.id.test_score_tv)
    TextView testScoreTv;
    @BindView(R.id.test_score_layout)
    LinearLayout testScoreLayout;
    @BindView(R.id.test_intro_tv)
    TextView testIntroTv;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    private int score = 0;
    private int fromWhere = 0;

    /**
     * Launch helper. It passes the stored last score and a fromwhere of 1, so any screen opened
     * through it hides the intro text.
     */
    public static void start(Context context) {
        int score = UserSession.getInstance().getUserAccountDetail().ud_lastphysical_scores;
        Intent intent = new Intent(context, TestAbilityStartActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("fromwhere", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ability);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(topLayout);
        loadExtras();
        updateViews();
        bindListeners();
        EventBus.getDefault().register(this);
    }

    private void loadExtras() {
        // Both extras default to 0 when absent. A score of 0 is handled the same as never having
        // taken the test.
        score = getIntent().getIntExtra("score", 0);
        fromWhere = getIntent().getIntExtra("fromwhere", 0);
    }

    private void updateViews() {
        // With a score of 0 the score row is removed from the layout (GONE) and the button invites
        // a first test. Any other value, such as 72, is shown as text and the button offers a
        // retest.
        if (score == 0) {
            testTitleTv.setText("欢迎进行\nWake能力测试");
            testScoreLayout.setVisibility(View.GONE);
            prepareToTest.setText("准备测试");
        } else {
            testTitleTv.setText("您上次测试得分");
            testScoreTv.setText(String.valueOf(score));
            testScoreLayout.setVisibility(View.VISIBLE);
            prepareToTest.setText("重新测试");
        }
        // Only fromwhere 1 hides the intro. The value 0, which is the default when the extra is
        // missing, shows it.
        if (fromWhere == 1) {
            testIntroTv.setVisibility(View.GONE);
        } else {
            testIntroTv.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        returnBtn.setOnClickListener(this);
        prepareToTest.setOnClickListener(this);
    }


    /**
     * Delivered on the main thread by EventBus, so finish() can be called here directly.
     */
    public void onEventMainThread(TestPlaceholder message) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posting first lets every subscribed test screen finish, this one included. The key
            // is still passed on to super afterwards.
            EventBus.getDefault().post(new TestPlaceholder());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.prepare_to_test:
                // The score here is not passed on; the hint screen is opened with only the
                // context.
                TestAbilityImportantHintActivity.start(this);
                break;
        }
    }

}
