/*
 * Shows the purchase state of a lesson or a live class in four text views, which are inflated from
 * one layout and bound at construction. Each setter walks the same decision tree in the same
 * order: a paid order first, then a sale price that is missing or zero (free), then a super-VIP
 * user who can play, then a running trial, and last the priced states, which compare the sale
 * price with the list price. The two setters differ only in the bean type and the price fields
 * they read, so a change to one tree usually belongs in the other.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.math.BigDecimal;

public class BuyLessonStatusView extends RelativeLayout {
    /**
     * These four fields are filled by ButterKnife.bind in init and stay null until then, so
     * neither setter may run before a constructor has finished.
     */
    @BindView(R.id.lesson_status)
    TextView lessonStatus;
    @BindView(R.id.lesson_price_text)
    TextView lessonPriceText;
    @BindView(R.id.lesson_orginal_price_text)
    TextView lessonOrginalPriceText;
    /**
     * Holds the viewing-period line: permanent, VIP-period, trial days left, or permanent after
     * purchase.
     */
    @BindView(R.id.lesson_can_watch_tx)
    TextView lessonCanWatchTx;

    public BuyLessonStatusView(Context context) {
        super(context);
        init();
    }

    public BuyLessonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuyLessonStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as the root adds the layout's views as children, which bind
        // needs in order to find the four ids; a missing id makes bind throw.
        View.inflate(getContext(), R.layout.view_buylesson_status, this);
        ButterKnife.bind(this);
    }

    /**
     * Needs a non-null appLesson, and on the VIP check it needs UserSession to return an account.
     * Every branch sets the text of all four views and the visibility of the status label, so
     * reusing the view for another lesson leaves no stale text.
     */
    public void setLessonStatusInfo(AppLesson appLesson) {
        // Any order_paid_at above zero counts as paid and overrides every price, VIP and trial
        // state; zero or a negative value falls through to the price checks.
        if (appLesson.order_paid_at > 0) {
            lessonStatus.setText("已购买");
            lessonStatus.setVisibility(VISIBLE);
            lessonPriceText.setText("");
            lessonOrginalPriceText.setText("");
            lessonCanWatchTx.setText("永久观看");
        } else {
            // compareTo is used instead of equals because BigDecimal.equals also compares scale.
            // With equals, a price of 0.00 would not match ZERO; with compareTo, 0.00 goes to the
            // free branch like 0 does.
            if (appLesson.lesson_sale_price != null && BigDecimal.ZERO.compareTo(appLesson.lesson_sale_price) != 0) {
                //SVIP会员免费时，不显示体验中
                if (appLesson.isCanPlay() && UserSession.getInstance().getUserAccount().isSVip()) {
                    //vip
                    lessonStatus.setText("VIP");
                    lessonStatus.setVisibility(VISIBLE);
                    lessonPriceText.setText("免费");
                    //原价
                    if (appLesson.lesson_price != null && BigDecimal.ZERO.compareTo(appLesson.lesson_price) != 0) {
                        // The price is printed in its BigDecimal string form, so 99.00 appears as
                        // ￥99.00 after the prefix text.
                        lessonOrginalPriceText.setText("原价￥" + appLesson.lesson_price);
                        // setFlags is given the paint's current flags with the strike-through
                        // added, so the other flags are kept.
                        lessonOrginalPriceText.getPaint().setFlags(lessonOrginalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        lessonOrginalPriceText.setText("");
                    }
                    lessonCanWatchTx.setText("VIP有效期内免费观看");
                } else {
                    //显示体验中
                    if (appLesson.isExp()) {
                        //体验中剩余多少天
                        lessonStatus.setText("体验中");
                        lessonStatus.setVisibility(VISIBLE);
                        lessonPriceText.setText("");
                        lessonOrginalPriceText.setText("");
                        // restExpDays is joined into the text as is; for example, 3 is placed
                        // between the two characters of the days-left text.
                        lessonCanWatchTx.setText("剩余"+appLesson.restExpDays+"天");
                    } else {
                        // lesson_sale_price is non-null and non-zero here, guaranteed by the check
                        // above, so the compareTo call below cannot hit null.
                        if (appLesson.lesson_price != null && BigDecimal.ZERO.compareTo(appLesson.lesson_price) != 0) {
                            //显示原价和特惠价
                            //当原价=特惠价时，显示为空
                            if (appLesson.lesson_sale_price.compareTo(appLesson.lesson_price) == 0) {
                                // Sale price equals list price, for example 68 and 68.0, because
                                // compareTo ignores scale. No discount label is shown, and GONE
                                // removes the status view from the layout instead of leaving an
                                // empty gap.
                                lessonStatus.setText("");
                                lessonStatus.setVisibility(GONE);
                                lessonPriceText.setText("￥" + appLesson.lesson_sale_price);
                                lessonOrginalPriceText.setText("");
                                lessonCanWatchTx.setText("购买后永久观看");
                            } else {
                                // Sale price differs from list price. For example, a sale price of
                                // 49 against a list price of 99 shows the special-price label, ￥49
                                // as the price, and ￥99 struck through as the original price.
                                lessonStatus.setText("特惠价");
                                lessonStatus.setVisibility(VISIBLE);
                                lessonPriceText.setText("￥" + appLesson.lesson_sale_price);
                                lessonOrginalPriceText.setText("原价￥" + appLesson.lesson_price);
                                //加删除线
                                lessonOrginalPriceText.getPaint().setFlags(lessonOrginalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                lessonCanWatchTx.setText("购买后永久观看");
                            }
                        } else {
                            //不显示原价
                            lessonStatus.setText("");
                            // The list price is missing or zero, so only the sale price is shown
                            // and the status label is removed from the layout.
                            lessonStatus.setVisibility(GONE);
                            lessonPriceText.setText("￥" + appLesson.lesson_sale_price);
                            lessonOrginalPriceText.setText("");
                            lessonCanWatchTx.setText("购买后永久观看");
                        }
                    }
                }
            } else {
                //状态显示免费
                lessonStatus.setText("免费");
                // Reached only when the sale price is null or numerically zero; the item shows as
                // free with permanent viewing, and the VIP and trial states are not checked.
                lessonStatus.setVisibility(VISIBLE);
                lessonPriceText.setText("");
                lessonOrginalPriceText.setText("");
                lessonCanWatchTx.setText("永久观看");
            }
        }
    }
    /**
     * Mirrors setLessonStatusInfo, but reads live2_sale_price and live2_price from an AppLive.
     * When editing, keep the branch order and texts in step with the lesson setter.
     */
    public void setLiveStatusInfo(AppLive appLesson) {
        if (appLesson.order_paid_at > 0) {
            lessonStatus.setText("已购买");
            lessonStatus.setVisibility(VISIBLE);
            lessonPriceText.setText("");
            lessonOrginalPriceText.setText("");
            lessonCanWatchTx.setText("永久观看");
        } else {
            if (appLesson.live2_sale_price != null && BigDecimal.ZERO.compareTo(appLesson.live2_sale_price) != 0) {
                //SVIP会员免费时，不显示体验中
                if (appLesson.isCanPlay() && UserSession.getInstance().getUserAccount().isSVip()) {
                    //vip
                    lessonStatus.setText("VIP");
                    lessonStatus.setVisibility(VISIBLE);
                    lessonPriceText.setText("免费");
                    //原价
                    if (appLesson.live2_price != null && BigDecimal.ZERO.compareTo(appLesson.live2_price) != 0) {
                        lessonOrginalPriceText.setText("原价￥" + appLesson.live2_price);
                        // The paint's existing flags are kept and strike-through is added to them.
                        lessonOrginalPriceText.getPaint().setFlags(lessonOrginalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        lessonOrginalPriceText.setText("");
                    }
                    lessonCanWatchTx.setText("VIP有效期内免费观看");
                } else {
                    //显示体验中
                    if (appLesson.isExp()) {
                        //体验中剩余多少天
                        lessonStatus.setText("体验中");
                        lessonStatus.setVisibility(VISIBLE);
                        lessonPriceText.setText("");
                        lessonOrginalPriceText.setText("");
                        lessonCanWatchTx.setText("剩余"+appLesson.restExpDays+"天");
                    } else {
                        if (appLesson.live2_price != null && BigDecimal.ZERO.compareTo(appLesson.live2_price) != 0) {
                            //显示原价和特惠价
                            //当原价=特惠价时，显示为空
                            if (appLesson.live2_sale_price.compareTo(appLesson.live2_price) == 0) {
                                lessonStatus.setText("");
                                lessonStatus.setVisibility(GONE);
                                lessonPriceText.setText("￥" + appLesson.live2_sale_price);
                                lessonOrginalPriceText.setText("");
                                lessonCanWatchTx.setText("购买后永久观看");
                            } else {
                                lessonStatus.setText("特惠价");
                                lessonStatus.setVisibility(VISIBLE);
                                lessonPriceText.setText("￥" + appLesson.live2_sale_price);
                                // Shows the discounted live2_sale_price with live2_price as the
                                // original price, for example ￥49 against ￥99.
                                lessonOrginalPriceText.setText("原价￥" + appLesson.live2_price);
                                //加删除线
                                lessonOrginalPriceText.getPaint().setFlags(lessonOrginalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                lessonCanWatchTx.setText("购买后永久观看");
                            }
                        } else {
                            //不显示原价
                            lessonStatus.setText("");
                            lessonStatus.setVisibility(GONE);
                            lessonPriceText.setText("￥" + appLesson.live2_sale_price);
                            lessonOrginalPriceText.setText("");
                            lessonCanWatchTx.setText("购买后永久观看");
                        }
                    }
                }
            } else {
                //状态显示免费
                lessonStatus.setText("免费");
                // Reached when live2_sale_price is null or zero, whatever the VIP or trial state.
                lessonStatus.setVisibility(VISIBLE);
                lessonPriceText.setText("");
                lessonOrginalPriceText.setText("");
                lessonCanWatchTx.setText("永久观看");
            }
        }
    }
}
