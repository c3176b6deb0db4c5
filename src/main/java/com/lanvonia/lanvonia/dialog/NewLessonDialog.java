/*
 * Dialog fragment that shows a text passed in at creation, with a close control and a button that
 * opens LessonCategoryActivity_Other with the value 2 and then dismisses. However the dialog goes
 * away, tearing down its view posts AppEvent(2) on the default EventBus two seconds later.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.events.AppEvent;
import com.lanvonia.lanvonia.wake.practice.LessonCategoryActivity_Other;

import de.greenrobot.event.EventBus;

public class NewLessonDialog extends AppCompatDialogFragment {
    private String content;


    /**
     * Create the dialog only through this method, because onCreate reads the arguments bundle and
     * a plain constructor leaves that bundle null.
     */
    public static NewLessonDialog newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        NewLessonDialog dialog = new NewLessonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A missing content key falls back to an empty string, so the text view gets empty text
        // rather than null.
        content = getArguments().getString("content", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A ColorDrawable built with no colour is transparent, so it replaces the window's framed
        // background and only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_new_lesson, container, false);
        ButterKnife.bind(this, view);
        textContent.setText(content);
        return view;
    }

    @BindView(R.id.content)
    TextView textContent;

    @OnClick(R.id.image_close)
    public void onClose(View view) {
        dismiss();
    }

    @OnClick(R.id.button_go_new_lesson)
    public void goNewLesson(View view) {
        LessonCategoryActivity_Other.start(getActivity(), 2);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The delay is counted from view teardown, so the event arrives after the dialog is
        // already gone, whichever control or back action closed it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AppEvent(2));
            }
        }, 2000);

    }
}
