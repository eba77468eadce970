/*
 * Maps Android layout resources to their data-binding classes for the data binding library, in
 * both directions. Given a layout id and an inflated root view, getDataBinder checks the view's
 * tag against the one string expected for that layout and then builds the matching binding object.
 * getLayoutId performs the reverse lookup from that same tag string to the layout id.
 * convertBrIdToString turns a numeric binding-variable id into its name using a small static
 * table. No method keeps state between calls, so they can be called in any order and from any
 * number of places.
 */
package android.databinding;

import android.view.View;

import com.draratra.tao.R;
import com.draratra.tao.databinding.ActivityAccountBinding;
import com.draratra.tao.databinding.ActivityMenuBinding;
import com.draratra.tao.databinding.ActivityServiceCanceldBinding;
import com.draratra.tao.databinding.FragmentAddressSearchBinding;
import com.draratra.tao.databinding.FragmentCalculatorBinding;
import com.draratra.tao.databinding.FragmentCouponBinding;
import com.draratra.tao.databinding.FragmentCreditCardInfoBinding;
import com.draratra.tao.databinding.FragmentDriverCodeConfirmationBinding;
import com.draratra.tao.databinding.FragmentDriverDrivingToOriginBinding;
import com.draratra.tao.databinding.FragmentDriverGetServiceBinding;
import com.draratra.tao.databinding.FragmentDriverResumeServiceBinding;
import com.draratra.tao.databinding.FragmentEditProfileBinding;
import com.draratra.tao.databinding.FragmentForgotPassBinding;
import com.draratra.tao.databinding.FragmentHistoryBinding;
import com.draratra.tao.databinding.FragmentLoginBinding;
import com.draratra.tao.databinding.FragmentMapBinding;
import com.draratra.tao.databinding.FragmentNewVersionAvailableBinding;
import com.draratra.tao.databinding.FragmentProfileBinding;
import com.draratra.tao.databinding.FragmentRatingServiceBinding;
import com.draratra.tao.databinding.FragmentRegisterBinding;
import com.draratra.tao.databinding.FragmentRegisterCreditCardBinding;
import com.draratra.tao.databinding.FragmentServiceCanceledBinding;
import com.draratra.tao.databinding.FragmentSplashBinding;
import com.draratra.tao.databinding.FragmentUserClaimBinding;
import com.draratra.tao.databinding.FragmentUserServiceAtCourseBinding;
import com.draratra.tao.databinding.FragmentWaitingDriverBinding;
import com.draratra.tao.databinding.FragmentWaitingDriverOnOrigenBinding;
import com.draratra.tao.databinding.ItemAddressSearchBinding;

/**
 * Each layout appears three times: as a case in the view-based getDataBinder, as a tag case in
 * getLayoutId, and as an import of its binding class. Adding or renaming a layout means changing
 * all three places together. If one is missed, the two lookups stop agreeing, and either the bind
 * returns null or the tag is rejected.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The class has no fields to set up, so the constructor does nothing. Building several instances
   * is harmless because every answer comes from constants.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Binding goes in three steps: pick a case by layoutId, check the root view's tag, then
   * construct the binding class for that layout. Two separate checks guard against a mismatched
   * view: a missing tag throws RuntimeException, and a tag that differs throws
   * IllegalArgumentException naming both the layout and the tag received. For example, layoutId
   * R.layout.fragment_login with tag "layout/fragment_login_0" returns a new FragmentLoginBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The tag is read once, before the switch. Every case then tests the same value, whatever
    // layout was asked for.
    final Object tag = view.getTag();
    switch(layoutId) {
      case  R.layout.activity_account:
      // This null test comes before the equals check only to give a separate exception type and
      // message. The literal.equals(tag) form on the next check would already treat null as a
      // mismatch without throwing NullPointerException.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The match is exact and case-sensitive, including the "_0" suffix. For example, a view
      // tagged "layout/activity_account_1" or "layout/activity_menu_0" is rejected for
      // activity_account even though it looks similar.
      if (!"layout/activity_account_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      // The binding takes the same component and root view that were passed in. The tag checks
      // above have already confirmed that this view belongs to activity_account.
      return new ActivityAccountBinding(bindingComponent, view);
      case  R.layout.activity_menu:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/activity_menu_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
      }
      return new ActivityMenuBinding(bindingComponent, view);
      // The spelling "activity_service_canceld" must be identical in the R constant, the tag
      // literal and the binding class name. The case works only because all three agree.
      // Correcting one of them alone would make this layout fail either to match or to compile.
      case  R.layout.activity_service_canceld:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/activity_service_canceld_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for activity_service_canceld is invalid. Received: " + tag);
      }
      return new ActivityServiceCanceldBinding(bindingComponent, view);
      case  R.layout.fragment_address_search:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_address_search_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_address_search is invalid. Received: " + tag);
      }
      return new FragmentAddressSearchBinding(bindingComponent, view);
      case  R.layout.fragment_calculator:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_calculator_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
      }
      return new FragmentCalculatorBinding(bindingComponent, view);
      case  R.layout.fragment_coupon:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_coupon_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      return new FragmentCouponBinding(bindingComponent, view);
      case  R.layout.fragment_credit_card_info:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_credit_card_info_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_credit_card_info is invalid. Received: " + tag);
      }
      return new FragmentCreditCardInfoBinding(bindingComponent, view);
      case  R.layout.fragment_driver_code_confirmation:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_driver_code_confirmation_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_driver_code_confirmation is invalid. Received: " + tag);
      }
      return new FragmentDriverCodeConfirmationBinding(bindingComponent, view);
      // Like every case in this switch, this one ends in a return or a throw. Control therefore
      // never falls through into the next layout's checks.
      case  R.layout.fragment_driver_driving_to_origin:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_driver_driving_to_origin_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_driver_driving_to_origin is invalid. Received: " + tag);
      }
      return new FragmentDriverDrivingToOriginBinding(bindingComponent, view);
      case  R.layout.fragment_driver_get_service:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_driver_get_service_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_driver_get_service is invalid. Received: " + tag);
      }
      return new FragmentDriverGetServiceBinding(bindingComponent, view);
      case  R.layout.fragment_driver_resume_service:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_driver_resume_service_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_driver_resume_service is invalid. Received: " + tag);
      }
      return new FragmentDriverResumeServiceBinding(bindingComponent, view);
      case  R.layout.fragment_edit_profile:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_edit_profile_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      return new FragmentEditProfileBinding(bindingComponent, view);
      case  R.layout.fragment_forgot_pass:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_forgot_pass_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_forgot_pass is invalid. Received: " + tag);
      }
      return new FragmentForgotPassBinding(bindingComponent, view);
      case  R.layout.fragment_history:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_history_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      return new FragmentHistoryBinding(bindingComponent, view);
      case  R.layout.fragment_login:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_login_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      return new FragmentLoginBinding(bindingComponent, view);
      case  R.layout.fragment_map:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_map_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      return new FragmentMapBinding(bindingComponent, view);
      case  R.layout.fragment_new_version_available:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_new_version_available_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_new_version_available is invalid. Received: " + tag);
      }
      return new FragmentNewVersionAvailableBinding(bindingComponent, view);
      case  R.layout.fragment_profile:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_profile_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      return new FragmentProfileBinding(bindingComponent, view);
      case  R.layout.fragment_rating_service:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_rating_service_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_rating_service is invalid. Received: " + tag);
      }
      return new FragmentRatingServiceBinding(bindingComponent, view);
      case  R.layout.fragment_register:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_register_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      return new FragmentRegisterBinding(bindingComponent, view);
      case  R.layout.fragment_register_credit_card:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_register_credit_card_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_register_credit_card is invalid. Received: " + tag);
      }
      return new FragmentRegisterCreditCardBinding(bindingComponent, view);
      // This layout is separate from activity_service_canceld above. Each has its own tag string
      // and binding class, so a view tagged for one is rejected when bound as the other.
      case  R.layout.fragment_service_canceled:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_service_canceled_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_service_canceled is invalid. Received: " + tag);
      }
      return new FragmentServiceCanceledBinding(bindingComponent, view);
      case  R.layout.fragment_splash:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_splash_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      return new FragmentSplashBinding(bindingComponent, view);
      case  R.layout.fragment_user_claim:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_user_claim_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_user_claim is invalid. Received: " + tag);
      }
      return new FragmentUserClaimBinding(bindingComponent, view);
      case  R.layout.fragment_user_service_at_course:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_user_service_at_course_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_user_service_at_course is invalid. Received: " + tag);
      }
      return new FragmentUserServiceAtCourseBinding(bindingComponent, view);
      case  R.layout.fragment_waiting_driver:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_waiting_driver_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_waiting_driver is invalid. Received: " + tag);
      }
      return new FragmentWaitingDriverBinding(bindingComponent, view);
      // The "origen" spelling here must match the R constant, the tag and
      // FragmentWaitingDriverOnOrigenBinding exactly. This layout's tag also shares the prefix of
      // fragment_waiting_driver, but the exact equals check keeps the two apart.
      case  R.layout.fragment_waiting_driver_on_origen:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/fragment_waiting_driver_on_origen_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_waiting_driver_on_origen is invalid. Received: " + tag);
      }
      return new FragmentWaitingDriverOnOrigenBinding(bindingComponent, view);
      // This is the last layout in the switch. A new layout added to this mapper needs its own
      // case built the same way: a null check, an exact tag check, then construction of its
      // binding.
      case  R.layout.item_address_search:
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (!"layout/item_address_search_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_address_search is invalid. Received: " + tag);
      }
      return new ItemAddressSearchBinding(bindingComponent, view);
    }
    // A layout id with no case here, such as a layout that declares no data binding, returns null
    // instead of throwing. Callers must handle a null binding. The tag is never checked on this
    // path.
    return null;
  }

  /**
   * This variant returns null for every layout id and ignores both arguments. None of the layouts
   * mapped here can be bound from an array of root views through this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout id. It accepts exactly the tag strings that
   * getDataBinder checks, so getDataBinder(component, view, getLayoutId(tag)) rebuilds the binding
   * for any tag listed here. A null tag returns 0 before the switch, because switching on a null
   * String would throw NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A String switch compares content, so the order of the cases has no effect on the result. For
    // example, "layout/fragment_map_0" returns R.layout.fragment_map, while "layout/fragment_map"
    // without the suffix matches no case and falls through to return 0.
    switch(tag) {
      case "layout/fragment_driver_code_confirmation_0":
        return R.layout.fragment_driver_code_confirmation; case "layout/fragment_user_claim_0":
        return R.layout.fragment_user_claim; case "layout/fragment_driver_driving_to_origin_0":
        return R.layout.fragment_driver_driving_to_origin; case "layout/fragment_user_service_at_course_0":
        return R.layout.fragment_user_service_at_course; case "layout/fragment_edit_profile_0":
        return R.layout.fragment_edit_profile; case "layout/fragment_rating_service_0":
        return R.layout.fragment_rating_service; case "layout/fragment_login_0":
        return R.layout.fragment_login; case "layout/activity_service_canceld_0":
        return R.layout.activity_service_canceld; case "layout/item_address_search_0":
        return R.layout.item_address_search; case "layout/fragment_register_0":
        return R.layout.fragment_register; case "layout/activity_account_0":
        return R.layout.activity_account; case "layout/fragment_map_0":
        return R.layout.fragment_map; case "layout/fragment_splash_0":
        return R.layout.fragment_splash; case "layout/fragment_register_credit_card_0":
        return R.layout.fragment_register_credit_card; case "layout/fragment_history_0":
        return R.layout.fragment_history; case "layout/activity_menu_0":
        return R.layout.activity_menu; case "layout/fragment_address_search_0":
        return R.layout.fragment_address_search; case "layout/fragment_waiting_driver_0":
        return R.layout.fragment_waiting_driver; case "layout/fragment_waiting_driver_on_origen_0":
        return R.layout.fragment_waiting_driver_on_origen; case "layout/fragment_forgot_pass_0":
        return R.layout.fragment_forgot_pass; case "layout/fragment_calculator_0":
        return R.layout.fragment_calculator; case "layout/fragment_service_canceled_0":
        return R.layout.fragment_service_canceled; case "layout/fragment_new_version_available_0":
        return R.layout.fragment_new_version_available; case "layout/fragment_coupon_0":
        return R.layout.fragment_coupon; case "layout/fragment_credit_card_info_0":
        return R.layout.fragment_credit_card_info; case "layout/fragment_driver_resume_service_0":
        return R.layout.fragment_driver_resume_service; case "layout/fragment_profile_0":
        return R.layout.fragment_profile; case "layout/fragment_driver_get_service_0":
        return R.layout.fragment_driver_get_service; }
    // 0 is the "not found" answer for any tag not listed above. Android resource ids are never 0,
    // so a caller can tell a miss from a real layout id by comparing with 0.
    return 0;
  }

  /**
   * Turns a binding-variable id into its name by indexing the lookup table. The bounds check makes
   * out-of-range ids return null instead of throwing ArrayIndexOutOfBoundsException. With the
   * one-entry table, id 0 gives "_all", while id 1 and id -1 both give null.
   */
  @Override
  public String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * As a nested static holder, the table is loaded only when convertBrIdToString first reads it,
   * following Java class initialization rules. It holds no other state.
   */
  private static class InnerBrLookup {
    /**
     * Array position is the id, so the order of entries must match the numeric ids they stand for.
     * Only index 0 is present here.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
