/*
 * Binds the teacher authentication form's views to a TeacherAuthenticationActivity: the
 * constructor looks up each view by id under a root view, checks its class, and stores it in a
 * field on the activity. The activity then works with those fields directly, since no click
 * listeners are set. unbind reverses the work by nulling the same fields and then the target, and
 * it throws if called a second time. The set of fields assigned in the constructor and the set
 * cleared in unbind are the same and must be kept in step when a view is added or removed.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.Round4ImageView;

/**
 * The bound type T can be TeacherAuthenticationActivity or a subclass, because the binding only
 * writes fields declared on that class.
 */
public class TeacherAuthenticationActivity_ViewBinding<T extends TeacherAuthenticationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to refuse a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, as it reads views from the hierarchy under source; the first
   * missing or mistyped view throws and leaves the fields after it unset.
   */
  @UiThread
  public TeacherAuthenticationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The declared class is checked at bind time, so if the left_button view in the layout were
    // not an ImageButton this line would throw rather than fail later at use.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    // The five text inputs are bound as EditText, so the activity can read what the user typed
    // from these fields.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputRenzhiJigou = Utils.findRequiredViewAsType(source, R.id.input_renzhi_jigou, "field 'inputRenzhiJigou'", EditText.class);
    target.inputRenzhiTime = Utils.findRequiredViewAsType(source, R.id.input_renzhi_time, "field 'inputRenzhiTime'", EditText.class);
    target.inputRenzhiInfo = Utils.findRequiredViewAsType(source, R.id.input_renzhi_info, "field 'inputRenzhiInfo'", EditText.class);
    // These five views are bound as plain ImageView; any ImageView subclass in the layout passes
    // the type check.
    target.choseJustCard = Utils.findRequiredViewAsType(source, R.id.chose_just_card, "field 'choseJustCard'", ImageView.class);
    target.choseBackCard = Utils.findRequiredViewAsType(source, R.id.chose_back_card, "field 'choseBackCard'", ImageView.class);
    target.choseUserPhoto = Utils.findRequiredViewAsType(source, R.id.chose_user_photo, "field 'choseUserPhoto'", ImageView.class);
    target.teCertificateCard = Utils.findRequiredViewAsType(source, R.id.te_certificate_card, "field 'teCertificateCard'", ImageView.class);
    target.teAuxiliaryCard = Utils.findRequiredViewAsType(source, R.id.te_auxiliary_card, "field 'teAuxiliaryCard'", ImageView.class);
    // Each CheckBox is looked up by its own id; the names are used here exactly as the layout ids
    // give them.
    target.cHata = Utils.findRequiredViewAsType(source, R.id.c_hata, "field 'cHata'", CheckBox.class);
    target.cLiu = Utils.findRequiredViewAsType(source, R.id.c_liu, "field 'cLiu'", CheckBox.class);
    target.cAstg = Utils.findRequiredViewAsType(source, R.id.c_astg, "field 'cAstg'", CheckBox.class);
    target.cYin = Utils.findRequiredViewAsType(source, R.id.c_yin, "field 'cYin'", CheckBox.class);
    target.cAnsal = Utils.findRequiredViewAsType(source, R.id.c_ansal, "field 'cAnsal'", CheckBox.class);
    target.cAiyg = Utils.findRequiredViewAsType(source, R.id.c_aiyg, "field 'cAiyg'", CheckBox.class);
    target.cGwyj = Utils.findRequiredViewAsType(source, R.id.c_gwyj, "field 'cGwyj'", CheckBox.class);
    target.cYfyj = Utils.findRequiredViewAsType(source, R.id.c_yfyj, "field 'cYfyj'", CheckBox.class);
    target.cQzyj = Utils.findRequiredViewAsType(source, R.id.c_qzyj, "field 'cQzyj'", CheckBox.class);
    target.cErtyujia = Utils.findRequiredViewAsType(source, R.id.c_ertyujia, "field 'cErtyujia'", CheckBox.class);
    target.cQiu = Utils.findRequiredViewAsType(source, R.id.c_qiu, "field 'cQiu'", CheckBox.class);
    target.cWuyun = Utils.findRequiredViewAsType(source, R.id.c_wuyun, "field 'cWuyun'", CheckBox.class);
    // From here to c_21 the field names differ from the ids: the description passed is 'c12' and
    // so on, so an error for a missing c_12 view names 'c12' rather than goodAt12.
    target.goodAt12 = Utils.findRequiredViewAsType(source, R.id.c_12, "field 'c12'", CheckBox.class);
    target.goodAt13 = Utils.findRequiredViewAsType(source, R.id.c_13, "field 'c13'", CheckBox.class);
    target.goodAt14 = Utils.findRequiredViewAsType(source, R.id.c_14, "field 'c14'", CheckBox.class);
    target.goodAt15 = Utils.findRequiredViewAsType(source, R.id.c_15, "field 'c15'", CheckBox.class);
    target.goodAt16 = Utils.findRequiredViewAsType(source, R.id.c_16, "field 'c16'", CheckBox.class);
    target.goodAt17 = Utils.findRequiredViewAsType(source, R.id.c_17, "field 'c17'", CheckBox.class);
    target.goodAt18 = Utils.findRequiredViewAsType(source, R.id.c_18, "field 'c18'", CheckBox.class);
    target.goodAt19 = Utils.findRequiredViewAsType(source, R.id.c_19, "field 'c19'", CheckBox.class);
    target.goodAt20 = Utils.findRequiredViewAsType(source, R.id.c_20, "field 'c20'", CheckBox.class);
    target.goodAt21 = Utils.findRequiredViewAsType(source, R.id.c_21, "field 'c21'", CheckBox.class);
    // Three inputs share the lscj prefix; the second and third each come with a remov TextView and
    // a RelativeLayout bound alongside them.
    target.inputLscj1 = Utils.findRequiredViewAsType(source, R.id.input_lscj1, "field 'inputLscj1'", EditText.class);
    target.inputLscj2 = Utils.findRequiredViewAsType(source, R.id.input_lscj2, "field 'inputLscj2'", EditText.class);
    target.remov2 = Utils.findRequiredViewAsType(source, R.id.remov2, "field 'remov2'", TextView.class);
    target.input2Layout = Utils.findRequiredViewAsType(source, R.id.input_2_layout, "field 'input2Layout'", RelativeLayout.class);
    target.inputLscj3 = Utils.findRequiredViewAsType(source, R.id.input_lscj3, "field 'inputLscj3'", EditText.class);
    target.remov3 = Utils.findRequiredViewAsType(source, R.id.remov3, "field 'remov3'", TextView.class);
    target.input3Layout = Utils.findRequiredViewAsType(source, R.id.input_3_layout, "field 'input3Layout'", RelativeLayout.class);
    // addNewCj and teSubmission are bound as TextView only; since no listener is set here, any
    // click handling for them is left to the activity.
    target.addNewCj = Utils.findRequiredViewAsType(source, R.id.add_new_cj, "field 'addNewCj'", TextView.class);
    target.teSubmission = Utils.findRequiredViewAsType(source, R.id.te_submission, "field 'teSubmission'", TextView.class);
    // Round4ImageView is checked by exact class hierarchy, so the show_chose_1 view must be that
    // type or a subclass of it, or binding throws.
    target.showChose1 = Utils.findRequiredViewAsType(source, R.id.show_chose_1, "field 'showChose1'", Round4ImageView.class);
    target.deleteChose1 = Utils.findRequiredViewAsType(source, R.id.delete_chose_1, "field 'deleteChose1'", ImageView.class);
    // Each of the three show_chose groups binds an image, a delete ImageView and the
    // RelativeLayout that holds them, in that order.
    target.showChoseLayout1 = Utils.findRequiredViewAsType(source, R.id.show_chose_layout_1, "field 'showChoseLayout1'", RelativeLayout.class);
    target.showChose2 = Utils.findRequiredViewAsType(source, R.id.show_chose_2, "field 'showChose2'", Round4ImageView.class);
    target.deleteChose2 = Utils.findRequiredViewAsType(source, R.id.delete_chose_2, "field 'deleteChose2'", ImageView.class);
    target.showChoseLayout2 = Utils.findRequiredViewAsType(source, R.id.show_chose_layout_2, "field 'showChoseLayout2'", RelativeLayout.class);
    target.showChose3 = Utils.findRequiredViewAsType(source, R.id.show_chose_3, "field 'showChose3'", Round4ImageView.class);
    target.deleteChose3 = Utils.findRequiredViewAsType(source, R.id.delete_chose_3, "field 'deleteChose3'", ImageView.class);
    target.showChoseLayout3 = Utils.findRequiredViewAsType(source, R.id.show_chose_layout_3, "field 'showChoseLayout3'", RelativeLayout.class);
    // The views from rl_from_card down to rl_top are the last fields bound; removing one from the
    // layout makes this constructor throw.
    target.rlFromCard = Utils.findRequiredViewAsType(source, R.id.rl_from_card, "field 'rlFromCard'", RelativeLayout.class);
    target.teFromCardName = Utils.findRequiredViewAsType(source, R.id.te_from_card_name, "field 'teFromCardName'", TextView.class);
    target.teSecondSubmission = Utils.findRequiredViewAsType(source, R.id.te_second_submission, "field 'teSecondSubmission'", TextView.class);
    // lineFail and lineAll are bound as LinearLayout, so their ids must point at LinearLayout
    // views or a subclass.
    target.lineFail = Utils.findRequiredViewAsType(source, R.id.line_fail, "field 'lineFail'", LinearLayout.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", LinearLayout.class);
    target.teFailReason = Utils.findRequiredViewAsType(source, R.id.te_fail_reason, "field 'teFailReason'", TextView.class);
    target.teEditCommit = Utils.findRequiredViewAsType(source, R.id.te_edit_commit, "field 'teEditCommit'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the field clearing below can proceed after the null
    // check.
    T target = this.target;
    // Throws on the second call, because the final step below has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled here in the same order, releasing the activity's
    // references to the view tree.
    target.leftButton = null;
    target.inputName = null;
    target.inputPhone = null;
    target.inputRenzhiJigou = null;
    target.inputRenzhiTime = null;
    target.inputRenzhiInfo = null;
    target.choseJustCard = null;
    target.choseBackCard = null;
    target.choseUserPhoto = null;
    target.teCertificateCard = null;
    target.teAuxiliaryCard = null;
    target.cHata = null;
    target.cLiu = null;
    target.cAstg = null;
    target.cYin = null;
    target.cAnsal = null;
    target.cAiyg = null;
    target.cGwyj = null;
    target.cYfyj = null;
    target.cQzyj = null;
    target.cErtyujia = null;
    target.cQiu = null;
    target.cWuyun = null;
    // The goodAt fields are cleared by their field names, not by the c12 to c21 names used in the
    // lookup descriptions.
    target.goodAt12 = null;
    target.goodAt13 = null;
    target.goodAt14 = null;
    target.goodAt15 = null;
    target.goodAt16 = null;
    target.goodAt17 = null;
    target.goodAt18 = null;
    target.goodAt19 = null;
    target.goodAt20 = null;
    target.goodAt21 = null;
    target.inputLscj1 = null;
    target.inputLscj2 = null;
    target.remov2 = null;
    target.input2Layout = null;
    target.inputLscj3 = null;
    target.remov3 = null;
    target.input3Layout = null;
    target.addNewCj = null;
    target.teSubmission = null;
    // The three show_chose groups are released together, image first, then its delete view and its
    // layout.
    target.showChose1 = null;
    target.deleteChose1 = null;
    target.showChoseLayout1 = null;
    target.showChose2 = null;
    target.deleteChose2 = null;
    target.showChoseLayout2 = null;
    target.showChose3 = null;
    target.deleteChose3 = null;
    target.showChoseLayout3 = null;
    target.rlFromCard = null;
    target.teFromCardName = null;
    target.teSecondSubmission = null;
    target.lineFail = null;
    target.lineAll = null;
    target.teFailReason = null;
    target.teEditCommit = null;
    // rlTop is the last field assigned in the constructor and the last cleared here.
    target.rlTop = null;

    // Cleared only after every field is nulled, so a null target always means the whole unbind has
    // completed.
    this.target = null;
  }
}
