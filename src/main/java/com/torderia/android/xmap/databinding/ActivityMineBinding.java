/*
 * Holds typed references to the views of the activity_mine layout. inflate builds that layout and
 * bind looks up twenty-three child views by ID, one after another, handing them to a private
 * constructor that stores them in final fields. If any lookup comes back empty, bind stops at that
 * point and throws a NullPointerException naming the missing view's resource, so a returned
 * binding always has every field set. The only other state is the root, which getRoot returns as a
 * LinearLayoutCompat.
 */
package com.torderia.android.xmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torderia.android.xmap.R;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * The root view given to bind, reachable only through getRoot; its declared type depends on the
   * cast in bind holding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton btnLogout;

  /**
   * Typed TextView, so only the TextView API is available on it without a cast. The member-center
   * binding declares a view under the same ID name with a different type; each binding searches
   * only its own root, so the shared name does not clash.
   */
  @NonNull
  public final TextView btnOpenMember;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivMembershipIcon;

  @NonNull
  public final LinearLayout layoutPartnerPromotion;

  /**
   * The three count TextViews are plain views; the binding fills in no text, so showing counts is
   * up to whoever holds the binding.
   */
  @NonNull
  public final TextView tvAnnotationCount;

  @NonNull
  public final TextView tvDrawingCount;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMeasurementCount;

  @NonNull
  public final TextView tvMembershipExpiry;

  @NonNull
  public final TextView tvMembershipStatus;

  @NonNull
  public final TextView tvVersionName;

  /**
   * The v-prefixed LinearLayouts are looked up and stored the same way as every other field; the
   * binding attaches no listeners to them.
   */
  @NonNull
  public final LinearLayout vContact;

  @NonNull
  public final LinearLayout vDeleteAccount;

  @NonNull
  public final LinearLayout vMembership;

  @NonNull
  public final LinearLayout vMyAnnotations;

  @NonNull
  public final LinearLayout vMyCommission;

  @NonNull
  public final LinearLayout vMyDrawings;

  @NonNull
  public final LinearLayout vMyMeasurements;

  @NonNull
  public final LinearLayout vPrivacyPolicy;

  @NonNull
  public final LinearLayout vUserAgreement;

  @NonNull
  public final LinearLayout vUserCard;

  /**
   * Called only from bind once all twenty-three lookups have returned views, so no argument can be
   * null when it runs; it does nothing but assign fields.
   */
  private ActivityMineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnLogout,
      @NonNull TextView btnOpenMember, @NonNull AppCompatImageView ivHeader,
      @NonNull AppCompatImageView ivMembershipIcon,
      @NonNull LinearLayout layoutPartnerPromotion, @NonNull TextView tvAnnotationCount,
      @NonNull TextView tvDrawingCount, @NonNull TextView tvLogin,
      @NonNull TextView tvMeasurementCount, @NonNull TextView tvMembershipExpiry,
      @NonNull TextView tvMembershipStatus, @NonNull TextView tvVersionName,
      @NonNull LinearLayout vContact, @NonNull LinearLayout vDeleteAccount,
      @NonNull LinearLayout vMembership, @NonNull LinearLayout vMyAnnotations,
      @NonNull LinearLayout vMyCommission, @NonNull LinearLayout vMyDrawings,
      @NonNull LinearLayout vMyMeasurements, @NonNull LinearLayout vPrivacyPolicy,
      @NonNull LinearLayout vUserAgreement, @NonNull LinearLayout vUserCard) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.btnOpenMember = btnOpenMember;
    this.ivHeader = ivHeader;
    this.ivMembershipIcon = ivMembershipIcon;
    this.layoutPartnerPromotion = layoutPartnerPromotion;
    this.tvAnnotationCount = tvAnnotationCount;
    this.tvDrawingCount = tvDrawingCount;
    this.tvLogin = tvLogin;
    this.tvMeasurementCount = tvMeasurementCount;
    this.tvMembershipExpiry = tvMembershipExpiry;
    this.tvMembershipStatus = tvMembershipStatus;
    this.tvVersionName = tvVersionName;
    this.vContact = vContact;
    this.vDeleteAccount = vDeleteAccount;
    this.vMembership = vMembership;
    this.vMyAnnotations = vMyAnnotations;
    this.vMyCommission = vMyCommission;
    this.vMyDrawings = vMyDrawings;
    this.vMyMeasurements = vMyMeasurements;
    this.vPrivacyPolicy = vPrivacyPolicy;
    this.vUserAgreement = vUserAgreement;
    this.vUserCard = vUserCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout attributes have nothing to resolve against, and the
    // view is left unattached for the caller to place, for example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated layout rather than parent. The parent,
    // if any, is still used to build layout params for that layout.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    // Done by hand after inflating; a null parent combined with attachToParent true fails on this
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id, so leaving this block early leaves id at the view
    // that was not found. If everything through tvLogin is found but tvMeasurementCount is not,
    // the message names tvMeasurementCount's resource.
    missingId: {
      id = R.id.btnBack;
      // Returns null when no view with this ID exists under rootView. The order of these checks
      // decides which missing view gets reported when more than one is absent.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnOpenMember;
      TextView btnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMember == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivMembershipIcon;
      AppCompatImageView ivMembershipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipIcon == null) {
        break missingId;
      }

      id = R.id.layoutPartnerPromotion;
      LinearLayout layoutPartnerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartnerPromotion == null) {
        break missingId;
      }

      id = R.id.tvAnnotationCount;
      TextView tvAnnotationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnotationCount == null) {
        break missingId;
      }

      id = R.id.tvDrawingCount;
      TextView tvDrawingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawingCount == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMeasurementCount;
      TextView tvMeasurementCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementCount == null) {
        break missingId;
      }

      id = R.id.tvMembershipExpiry;
      TextView tvMembershipExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipExpiry == null) {
        break missingId;
      }

      id = R.id.tvMembershipStatus;
      TextView tvMembershipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipStatus == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.vContact;
      LinearLayout vContact = ViewBindings.findChildViewById(rootView, id);
      if (vContact == null) {
        break missingId;
      }

      id = R.id.vDeleteAccount;
      LinearLayout vDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccount == null) {
        break missingId;
      }

      id = R.id.vMembership;
      LinearLayout vMembership = ViewBindings.findChildViewById(rootView, id);
      if (vMembership == null) {
        break missingId;
      }

      id = R.id.vMyAnnotations;
      LinearLayout vMyAnnotations = ViewBindings.findChildViewById(rootView, id);
      if (vMyAnnotations == null) {
        break missingId;
      }

      id = R.id.vMyCommission;
      LinearLayout vMyCommission = ViewBindings.findChildViewById(rootView, id);
      if (vMyCommission == null) {
        break missingId;
      }

      id = R.id.vMyDrawings;
      LinearLayout vMyDrawings = ViewBindings.findChildViewById(rootView, id);
      if (vMyDrawings == null) {
        break missingId;
      }

      id = R.id.vMyMeasurements;
      LinearLayout vMyMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (vMyMeasurements == null) {
        break missingId;
      }

      id = R.id.vPrivacyPolicy;
      LinearLayout vPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (vPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.vUserAgreement;
      LinearLayout vUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vUserAgreement == null) {
        break missingId;
      }

      id = R.id.vUserCard;
      LinearLayout vUserCard = ViewBindings.findChildViewById(rootView, id);
      if (vUserCard == null) {
        break missingId;
      }

      // Only reached after all twenty-three lookups succeeded. A root that is not a
      // LinearLayoutCompat fails this cast with ClassCastException rather than the missing-view
      // error.
      return new ActivityMineBinding((LinearLayoutCompat) rootView, btnBack, btnLogout,
          btnOpenMember, ivHeader, ivMembershipIcon, layoutPartnerPromotion, tvAnnotationCount,
          tvDrawingCount, tvLogin, tvMeasurementCount, tvMembershipExpiry, tvMembershipStatus,
          tvVersionName, vContact, vDeleteAccount, vMembership, vMyAnnotations, vMyCommission,
          vMyDrawings, vMyMeasurements, vPrivacyPolicy, vUserAgreement, vUserCard);
    }
    // Resolves the numeric ID left in id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
