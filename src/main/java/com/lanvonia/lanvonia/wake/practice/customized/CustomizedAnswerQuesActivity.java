/*
 * Runs the survey step of the customized practice flow: it fetches questions for the chosen goals,
 * records the answer picked for each, and submits the answers with the body data to get a result.
 * Sex, weight, height and the goal ID list arrive as extras from start() and are passed on
 * unchanged to both network calls. The question list in problemResp is the shared state: the load
 * callback fills it, SelectAnswerEvent handlers write each question's selectAnswer into it, and
 * submission reads it back. After a successful submit, a CloseCustomizedPageEvent finishes this
 * page and the other flow pages that listen for it.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.practice.customized.adapter.CustomizedAnswerQuesAdapter;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedProblemResp;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedResultResp;
import com.lanvonia.lanvonia.wake.practice.customized.event.CloseCustomizedPageEvent;
import com.lanvonia.lanvonia.wake.practice.customized.event.SelectAnswerEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomizedAnswerQuesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.question_rv)
    RecyclerView questionRv;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Body data from the earlier pages; each is -1 when its extra is absent.
     */
    private int sex, weight, height;
    /**
     * Goal IDs sent with both the question request and the submission; replaced by the intent
     * list, which is null if that extra is missing.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private CustomizedAnswerQuesAdapter adapter;
    private CustomizedProblemResp problemResp;
    private List<Integer> answerIds = new ArrayList<>(); //考题ID和答案ID  两个一组
    /**
     * Sum of the scores of the chosen answer items, rebuilt on each submit.
     */
    private int totalScore = 0;

    /**
     * The extra keys used here must match the ones readIntentExtras reads back.
     */
    public static void start(Context context, int sex, int weight, int height, ArrayList<Integer> list) {
        Intent intent = new Intent(context, CustomizedAnswerQuesActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("weight", weight);
        intent.putExtra("height", height);
        intent.putExtra("list", list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_answer_ques);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        // Registered before the request starts so answer and close events are received; balanced
        // by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        readIntentExtras();
        initViews();
        loadProblems();
    }

    private void readIntentExtras() {
        sex = getIntent().getIntExtra("sex", -1);
        weight = getIntent().getIntExtra("weight", -1);
        height = getIntent().getIntExtra("height", -1);
        selectedIds = getIntent().getIntegerArrayListExtra("list");
    }

    private void initViews() {
        adapter = new CustomizedAnswerQuesAdapter(R.layout.item_customized_answerques);
        questionRv.setLayoutManager(new LinearLayoutManager(this));
        questionRv.setAdapter(adapter);

        leftBtn.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    private void loadProblems() {
        YogaApi.loadRecommendedLessons(this, selectedIds, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                problemResp = GsonHolder.GSON.fromJson(result, CustomizedProblemResp.class);
                // Next is enabled only when at least one question came back; a null body or an
                // empty list leaves it disabled.
                if (problemResp != null && problemResp.getCampProblemVOS != null && problemResp.getCampProblemVOS.size() > 0) {
                    adapter.setNewData(problemResp.getCampProblemVOS);
                    nextStep.setBackgroundResource(R.drawable.bg_recommend_check_new);
                    nextStep.setEnabled(true);
                } else {
                    nextStep.setBackgroundResource(R.drawable.bg_recommend_enable);
                    nextStep.setEnabled(false);
                }
            }

            @Override
            public void onError(Exception e1) {
                super.onError(e1);
                // A failed load also disables next, so submission has no question list to read.
                nextStep.setBackgroundResource(R.drawable.bg_recommend_enable);
                nextStep.setEnabled(false);
            }
        });
    }

    private void initUploadManager() {
        // Stops a submit before a usable question list exists.
        if (problemResp == null || problemResp.getCampProblemVOS == null || problemResp.getCampProblemVOS.size() == 0) {
            return;
        }
        // Cleared first so a repeated press does not append a second copy of the pairs or add to
        // the old total.
        answerIds.clear();
        totalScore = 0;

        // For each question, its selectAnswer index picks the chosen item. For example, questions
        // 7 and 9 with chosen items 71 (score 3) and 92 (score 5) give answerIds [7, 71, 9, 92]
        // and totalScore 8.
        for (int i = 0; i < problemResp.getCampProblemVOS.size(); i++) {
            int position = problemResp.getCampProblemVOS.get(i).selectAnswer;
            answerIds.add(problemResp.getCampProblemVOS.get(i).campProblemId);
            answerIds.add(problemResp.getCampProblemVOS.get(i).getCampProblemItemVOS.get(position).campProblemItemId);
            totalScore += problemResp.getCampProblemVOS.get(i).getCampProblemItemVOS.get(position).score;
        }

        YogaApi.submitHealthSurvey(this, weight, height, sex, totalScore, answerIds, selectedIds, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                CustomizedResultResp resultResp = GsonHolder.GSON.fromJson(result, CustomizedResultResp.class);
                // Only a response with a body closes the flow and opens the result page; otherwise
                // the user stays on this page.
                if (resultResp != null && resultResp.wbody != null) {
                    // Closes the flow pages that subscribe to this event, this one included; the
                    // result page is started after the post.
                    EventBus.getDefault().post(new CloseCustomizedPageEvent());
                    CustomizedResultActivity.start(CustomizedAnswerQuesActivity.this, resultResp.wbody);
                }

            }

            @Override
            public void onError(Exception e1) {
                super.onError(e1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.next_step:
                initUploadManager();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps the tapped answer view's ID to index 0, 1 or 2 on the question at questionPos; any
     * other ID keeps the earlier choice. initUploadManager uses these indexes to pick each item
     * and its score.
     */
    public void onEventMainThread(SelectAnswerEvent event) {
        if (event.answer == R.id.customized_answer1) {
            problemResp.getCampProblemVOS.get(event.questionPos).selectAnswer = 0;
        } else if (event.answer == R.id.customized_answer2) {
            problemResp.getCampProblemVOS.get(event.questionPos).selectAnswer = 1;
        } else if (event.answer == R.id.customized_answer3) {
            problemResp.getCampProblemVOS.get(event.questionPos).selectAnswer = 2;
        }
    }

    /**
     * Lets the end of the flow close this page even when it is not on top.
     */
    public void onEventMainThread(CloseCustomizedPageEvent event) {
        finish();
    }
}
