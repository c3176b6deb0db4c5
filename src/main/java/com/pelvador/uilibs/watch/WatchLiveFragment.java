/*
 * Runs the controls laid over the live video: loading spinner, error text, scale button,
 * distribution share tip, comment entry, full screen and back. onActivityCreated reads the
 * arguments from newInstance, finds the views and sets the listeners. The presenter has to be set
 * before then for the scale text to show, and before onResume for watching to start. onResume and
 * onPause start and stop watching, so playback follows the fragment's lifecycle. Methods that
 * touch views return early while the views are null, so presenter calls that arrive before
 * onActivityCreated are dropped.
 */
package com.pelvador.uilibs.watch;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.pelvador.business.WatchLive;

/**
 * The live video area of the watch room (type 1): loading and error state, scale mode, full
 * screen, comment entry and the distribution share tip.
 */
public class WatchLiveFragment extends Fragment implements WatchContract.LiveView, View.OnClickListener {
    /**
     * Read back from the arguments in onActivityCreated and passed on to the share screen.
     */
    private AppLive appLive;
    /**
     * Distribution offer; while it is null the share tip stays hidden.
     */
    private DistMarketing distMarketing;
    /**
     * Set by the presenter's constructor; each use checks it for null except none in onClick's
     * other branches, which do not need it.
     */
    private WatchContract.LivePresenter presenter;

    private ProgressBar loadingView;
    private TextView statusView;
    private TextView scaleButton;
    private TextView distShareView;
    private View commentControlLayout;

    /**
     * Both objects travel as Serializable fragment arguments, so they are restored when the
     * fragment is recreated.
     */
    public static WatchLiveFragment newInstance(AppLive appLive, DistMarketing distMarketing) {
        WatchLiveFragment fragment = new WatchLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appLive", appLive);
        bundle.putSerializable("distMarketing", distMarketing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.pelvador_watch_live_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        appLive = (AppLive) bundle.getSerializable("appLive");
        distMarketing = (DistMarketing) bundle.getSerializable("distMarketing");

        View view = getView();
        loadingView = (ProgressBar) view.findViewById(R.id.pelvador_live_loading);
        statusView = (TextView) view.findViewById(R.id.pelvador_live_status);
        scaleButton = (TextView) view.findViewById(R.id.pelvador_live_scale);
        distShareView = (TextView) view.findViewById(R.id.pelvador_live_dist_share);
        commentControlLayout = view.findViewById(R.id.pelvador_live_comment_control);
        scaleButton.setOnClickListener(this);
        distShareView.setOnClickListener(this);
        view.findViewById(R.id.pelvador_live_comment).setOnClickListener(this);
        view.findViewById(R.id.pelvador_live_fullscreen).setOnClickListener(this);
        view.findViewById(R.id.pelvador_live_back).setOnClickListener(this);

        // With no presenter yet, the scale button keeps the text from its layout.
        if (presenter != null) {
            setScaleButtonText(presenter.getWatchLive().getScaleType());
        }
        // The comment entry starts hidden whatever the orientation at creation.
        hideCommentControlLayout();
        // Evaluated here for the orientation at creation, and again only when called from outside.
        showTipsShareAppLive();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Safe to repeat on every resume, because startWatch returns early while the session
            // is already watching.
            presenter.startWatch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stopWatch();
        }
    }

    @Override
    public void setPresenter(WatchContract.LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the spinner hides an earlier error, while hiding it leaves the status text as it
        // was, so showError after showLoading(false) stays visible.
        if (show) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String reason) {
        if (statusView == null) {
            return;
        }
        // The error stays on screen until the next showLoading(true).
        statusView.setText(reason);
        statusView.setVisibility(View.VISIBLE);
    }

    public void setScaleButtonText(int scaleType) {
        if (scaleButton == null) {
            return;
        }
        // Maps each scale constant to its label; any other value gets the default label.
        switch (scaleType) {
            case WatchLive.FIT_CENTER_INSIDE:
                scaleButton.setText(R.string.pelvador_scale_center_inside);
                break;
            case WatchLive.FIT_X:
                scaleButton.setText(R.string.pelvador_scale_fit_x);
                break;
            case WatchLive.FIT_Y:
                scaleButton.setText(R.string.pelvador_scale_fit_y);
                break;
            case WatchLive.FIT_XY:
                scaleButton.setText(R.string.pelvador_scale_fit_xy);
                break;
            default:
                scaleButton.setText(R.string.pelvador_scale_default);
                break;
        }
    }

    /**
     * The comment entry shows in full screen, where the tabs below the video are hidden.
     */
    public void showCommentControlLayout() {
        if (commentControlLayout != null) {
            commentControlLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideCommentControlLayout() {
        if (commentControlLayout != null) {
            commentControlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The distribution share tip, with its amount, shows only in portrait, when distribution is
     * not hidden and the live has a distribution offer.
     */
    public void showTipsShareAppLive() {
        if (distShareView == null) {
            return;
        }
        // Any orientation that is not landscape, including undefined, counts as portrait here.
        boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (portrait && distMarketing != null && !AppInfoMapCache.getInstance().getAppInfoMap().isDistHide()) {
            // The offer's amount is formatted into the string resource.
            distShareView.setText(getString(R.string.pelvador_dist_share, distMarketing.getAmount()));
            distShareView.setVisibility(View.VISIBLE);
        } else {
            distShareView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pelvador_live_scale) {
            if (presenter != null) {
                WatchLive watchLive = presenter.getWatchLive();
                // Advances the mode by one; after FIT_XY the result is (FIT_XY + 1) % (FIT_XY + 1)
                // = 0, so the modes wrap around, and the label follows the new value.
                int next = (watchLive.getScaleType() + 1) % (WatchLive.FIT_XY + 1);
                watchLive.setScaleType(next);
                setScaleButtonText(next);
            }
        } else if (id == R.id.pelvador_live_dist_share) {
            // Opens the share screen for this live and its offer.
            CommonLiveShareActivity.startForLive(getActivity(), appLive, distMarketing);
        } else if (id == R.id.pelvador_live_comment) {
            // The comment and full-screen buttons act only when the host activity implements
            // WatchView; otherwise the click is ignored.
            if (getActivity() instanceof WatchContract.WatchView) {
                ((WatchContract.WatchView) getActivity()).showCommentLayout();
            }
        } else if (id == R.id.pelvador_live_fullscreen) {
            if (getActivity() instanceof WatchContract.WatchView) {
                ((WatchContract.WatchView) getActivity()).changeOrientation();
            }
        } else if (id == R.id.pelvador_live_back) {
            // Acts the same as the system back key.
            getActivity().onBackPressed();
        }
    }
}
