/*
 * Holds typed references to the views of the activity_member_center layout, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind resolves all nineteen child views by ID in a fixed order and passes them,
 * with the root, to the private constructor, which stores them in final fields. A binding exists
 * only after every lookup has succeeded. The first view that cannot be found stops bind with a
 * NullPointerException naming that view's resource. The object holds no other state, and getRoot
 * returns the root view as a LinearLayoutCompat.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ActivityMemberCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that bind received, so its
   * type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnOpenMember;

  @NonNull
  public final ImageView ivAlipayIcon;

  /**
   * The three pay rows here and the three radio buttons further down are separate fields. The
   * binding stores no link between a row and a button, so any pairing is made by the code that
   * uses these fields.
   */
  @NonNull
  public final LinearLayout payActivationRow;

  @NonNull
  public final LinearLayout payAlipayRow;

  @NonNull
  public final LinearLayout payWechatRow;

  /**
   * The plan layouts likewise have no stored relation to the title and price TextViews below them;
   * each field is just the view found under its own ID.
   */
  @NonNull
  public final LinearLayout planLifetime;

  @NonNull
  public final LinearLayout planMonthly;

  @NonNull
  public final LinearLayout planYearly;

  @NonNull
  public final RadioButton rbActivation;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLifetimePrice;

  @NonNull
  public final TextView tvLifetimeTitle;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvMonthlyTitle;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final TextView tvYearlyTitle;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, so each
   * argument is non-null here and is copied straight into its field.
   */
  private ActivityMemberCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnOpenMember,
      @NonNull ImageView ivAlipayIcon, @NonNull LinearLayout payActivationRow,
      @NonNull LinearLayout payAlipayRow, @NonNull LinearLayout payWechatRow,
      @NonNull LinearLayout planLifetime, @NonNull LinearLayout planMonthly,
      @NonNull LinearLayout planYearly, @NonNull RadioButton rbActivation,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull TextView tvAgreement,
      @NonNull TextView tvLifetimePrice, @NonNull TextView tvLifetimeTitle,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvMonthlyTitle,
      @NonNull TextView tvYearlyPrice, @NonNull TextView tvYearlyTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenMember = btnOpenMember;
    this.ivAlipayIcon = ivAlipayIcon;
    this.payActivationRow = payActivationRow;
    this.payAlipayRow = payAlipayRow;
    this.payWechatRow = payWechatRow;
    this.planLifetime = planLifetime;
    this.planMonthly = planMonthly;
    this.planYearly = planYearly;
    this.rbActivation = rbActivation;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvAgreement = tvAgreement;
    this.tvLifetimePrice = tvLifetimePrice;
    this.tvLifetimeTitle = tvLifetimeTitle;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyTitle = tvYearlyTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The XML root's layout attributes then get no parent to be resolved
   * against, and the view is attached nowhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated layout itself rather than
    // parent, which is what bind needs. Passing parent still lets the root's layout attributes
    // become params that suit that parent.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so when a break leaves this labeled block it still holds
    // the ID of the view that was missing. For example, if btnBack and btnOpenMember are found but
    // ivAlipayIcon is not, id equals R.id.ivAlipayIcon at the throw.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches beneath rootView and yields null when nothing matches. Checks
      // stop at the first null, so only one missing view is reported even when several are absent.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOpenMember;
      AppCompatButton btnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMember == null) {
        break missingId;
      }

      id = R.id.ivAlipayIcon;
      ImageView ivAlipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayIcon == null) {
        break missingId;
      }

      id = R.id.payActivationRow;
      LinearLayout payActivationRow = ViewBindings.findChildViewById(rootView, id);
      if (payActivationRow == null) {
        break missingId;
      }

      id = R.id.payAlipayRow;
      LinearLayout payAlipayRow = ViewBindings.findChildViewById(rootView, id);
      if (payAlipayRow == null) {
        break missingId;
      }

      id = R.id.payWechatRow;
      LinearLayout payWechatRow = ViewBindings.findChildViewById(rootView, id);
      if (payWechatRow == null) {
        break missingId;
      }

      id = R.id.planLifetime;
      LinearLayout planLifetime = ViewBindings.findChildViewById(rootView, id);
      if (planLifetime == null) {
        break missingId;
      }

      id = R.id.planMonthly;
      LinearLayout planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.planYearly;
      LinearLayout planYearly = ViewBindings.findChildViewById(rootView, id);
      if (planYearly == null) {
        break missingId;
      }

      id = R.id.rbActivation;
      RadioButton rbActivation = ViewBindings.findChildViewById(rootView, id);
      if (rbActivation == null) {
        break missingId;
      }

      id = R.id.rbAlipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvLifetimePrice;
      TextView tvLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimePrice == null) {
        break missingId;
      }

      id = R.id.tvLifetimeTitle;
      TextView tvLifetimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthlyTitle;
      TextView tvMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyTitle;
      TextView tvYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the root is a
      // LinearLayoutCompat; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityMemberCenterBinding((LinearLayoutCompat) rootView, btnBack, btnOpenMember,
          ivAlipayIcon, payActivationRow, payAlipayRow, payWechatRow, planLifetime, planMonthly,
          planYearly, rbActivation, rbAlipay, rbWechat, tvAgreement, tvLifetimePrice,
          tvLifetimeTitle, tvMonthlyPrice, tvMonthlyTitle, tvYearlyPrice, tvYearlyTitle);
    }
    // Turns the numeric ID left in id into its readable resource name, so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException carrying the resource name, so callers can
    // tell this case from other null errors only by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
