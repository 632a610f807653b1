/*
 * Turns a layout resource id plus an inflated root view into a new binding object, turns a root
 * tag string back into its layout id, and turns a small integer id into a name. The single-view
 * getDataBinder reads the view's tag and checks it against the expected string for that layout,
 * then constructs the binding class. getLayoutId does the reverse lookup by tag string.
 * convertBrIdToString indexes the static array held in InnerBrLookup. The class keeps no instance
 * state, so the three lookups can be called in any order and on any instance.
 */
package androidx.databinding;

/**
 * Maps between layout resource ids, root view tags and binding classes. The tag strings here and
 * in getLayoutId must stay identical for each layout, or a view that passes one lookup fails the
 * other.
 */
class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * The constructor takes no arguments and sets nothing, because every lookup uses only its
   * arguments, switch constants and the static name table.
   */
  public DataBinderMapperImpl() {
  }
  /**
   * Builds a fresh binding object on each call, passing bindingComponent through unchanged to the
   * binding constructor. The view is dereferenced only inside a matching case, so a null view with
   * a known layout id throws NullPointerException at getTag, while a null view with an unknown id
   * returns null without error.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Each case checks the root view's tag against the tag expected for that layout before
    // building its binding. The same two checks repeat for every layout, so a new layout needs a
    // case here and a matching entry in getLayoutId.
    switch(layoutId) {
      // Example: layoutId equal to R.layout.activity_about with a view tagged
      // "layout/activity_about_0" passes both checks below and yields an ActivityAboutBinding
      // wrapping that same view.
      case  com.velvaria.app.R.layout.activity_about:
          // The tag is read once into a local, so the null check, the equality check and the error
          // message all see the same value.
          Object tagAbout = view.getTag();
          // A null tag means the view was not inflated from a data binding layout. This is
          // reported as a RuntimeException, apart from the IllegalArgumentException for a wrong
          // tag.
          if(tagAbout == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The tag must match exactly, including the "_0" suffix. A view inflated from a
          // different layout, or a tag of another type, fails here instead of being bound to the
          // wrong class.
          if (!"layout/activity_about_0".equals(tagAbout)) {
            // The message appends the received tag through string concatenation, which shows its
            // text form and helps tell which layout the view actually came from.
            throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tagAbout);
          }
          // The binding receives the same view whose tag was just verified, so the constructor can
          // rely on the view coming from this layout.
          return new com.velvaria.app.databinding.ActivityAboutBinding(bindingComponent, view);
      // This case and each one after it repeat the activity_about steps: read the tag, reject
      // null, reject any string but this layout's own, then construct the binding.
      case  com.velvaria.app.R.layout.activity_app:
          Object tagApp = view.getTag();
          if(tagApp == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_app_0".equals(tagApp)) {
            throw new IllegalArgumentException("The tag for activity_app is invalid. Received: " + tagApp);
          }
          return new com.velvaria.app.databinding.ActivityAppBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_application:
          Object tagApplication = view.getTag();
          if(tagApplication == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_application_0".equals(tagApplication)) {
            throw new IllegalArgumentException("The tag for activity_application is invalid. Received: " + tagApplication);
          }
          return new com.velvaria.app.databinding.ActivityApplicationBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_forget_pass:
          Object tagForgetPass = view.getTag();
          if(tagForgetPass == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_forget_pass_0".equals(tagForgetPass)) {
            throw new IllegalArgumentException("The tag for activity_forget_pass is invalid. Received: " + tagForgetPass);
          }
          return new com.velvaria.app.databinding.ActivityForgetPassBinding(bindingComponent, view);
      // activity_line, item_line and layout_line are three separate layouts. The tag check keeps a
      // view inflated from one of them from being bound with another's binding class.
      case  com.velvaria.app.R.layout.activity_line:
          Object tagLine = view.getTag();
          if(tagLine == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_line_0".equals(tagLine)) {
            throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tagLine);
          }
          return new com.velvaria.app.databinding.ActivityLineBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_login:
          Object tagLogin = view.getTag();
          if(tagLogin == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_login_0".equals(tagLogin)) {
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tagLogin);
          }
          return new com.velvaria.app.databinding.ActivityLoginBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_msg:
          Object tagMsg = view.getTag();
          if(tagMsg == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_msg_0".equals(tagMsg)) {
            throw new IllegalArgumentException("The tag for activity_msg is invalid. Received: " + tagMsg);
          }
          return new com.velvaria.app.databinding.ActivityMsgBinding(bindingComponent, view);
      // Exact equality keeps the two msg layouts apart: a view tagged "layout/activity_msg_0"
      // fails this check even though its tag is a prefix of this one.
      case  com.velvaria.app.R.layout.activity_msg_more:
          Object tagMsgMore = view.getTag();
          if(tagMsgMore == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_msg_more_0".equals(tagMsgMore)) {
            throw new IllegalArgumentException("The tag for activity_msg_more is invalid. Received: " + tagMsgMore);
          }
          return new com.velvaria.app.databinding.ActivityMsgMoreBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_proxy_app:
          Object tagProxyApp = view.getTag();
          if(tagProxyApp == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_proxy_app_0".equals(tagProxyApp)) {
            throw new IllegalArgumentException("The tag for activity_proxy_app is invalid. Received: " + tagProxyApp);
          }
          return new com.velvaria.app.databinding.ActivityProxyAppBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_regiester:
          Object tagRegiester = view.getTag();
          if(tagRegiester == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_regiester_0".equals(tagRegiester)) {
            throw new IllegalArgumentException("The tag for activity_regiester is invalid. Received: " + tagRegiester);
          }
          return new com.velvaria.app.databinding.ActivityRegiesterBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_regiest_success:
          Object tagRegiestSuccess = view.getTag();
          if(tagRegiestSuccess == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_regiest_success_0".equals(tagRegiestSuccess)) {
            throw new IllegalArgumentException("The tag for activity_regiest_success is invalid. Received: " + tagRegiestSuccess);
          }
          return new com.velvaria.app.databinding.ActivityRegiestSuccessBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.activity_web:
          Object tagWeb = view.getTag();
          if(tagWeb == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/activity_web_0".equals(tagWeb)) {
            throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tagWeb);
          }
          return new com.velvaria.app.databinding.ActivityWebBinding(bindingComponent, view);
      // The local variable's name omits the dialog prefix, but only the string literal takes part
      // in the check.
      case  com.velvaria.app.R.layout.dialog_main:
          Object tagMain = view.getTag();
          if(tagMain == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/dialog_main_0".equals(tagMain)) {
            throw new IllegalArgumentException("The tag for dialog_main is invalid. Received: " + tagMain);
          }
          return new com.velvaria.app.databinding.DialogMainBinding(bindingComponent, view);
      // Example: a view tagged "layout/item_apps_child_0" passed with R.layout.item_apps fails
      // this equality check and throws IllegalArgumentException, because equals compares whole
      // strings.
      case  com.velvaria.app.R.layout.item_apps:
          Object tagItemApps = view.getTag();
          if(tagItemApps == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/item_apps_0".equals(tagItemApps)) {
            throw new IllegalArgumentException("The tag for item_apps is invalid. Received: " + tagItemApps);
          }
          return new com.velvaria.app.databinding.ItemAppsBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.item_apps_child:
          Object tagItemAppsChild = view.getTag();
          if(tagItemAppsChild == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/item_apps_child_0".equals(tagItemAppsChild)) {
            throw new IllegalArgumentException("The tag for item_apps_child is invalid. Received: " + tagItemAppsChild);
          }
          return new com.velvaria.app.databinding.ItemAppsChildBinding(bindingComponent, view);
      // The layout id comes from the app's R class, but the binding built here belongs to the
      // com.wp.commonlib.databinding package. The tag check is the same as in every other case.
      case  com.velvaria.app.R.layout.item_choose_api:
          Object tagItemChooseApi = view.getTag();
          if(tagItemChooseApi == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/item_choose_api_0".equals(tagItemChooseApi)) {
            throw new IllegalArgumentException("The tag for item_choose_api is invalid. Received: " + tagItemChooseApi);
          }
          return new com.wp.commonlib.databinding.ItemChooseApiBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.item_install_app:
          Object tagItemInstallApp = view.getTag();
          if(tagItemInstallApp == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/item_install_app_0".equals(tagItemInstallApp)) {
            throw new IllegalArgumentException("The tag for item_install_app is invalid. Received: " + tagItemInstallApp);
          }
          return new com.velvaria.app.databinding.ItemInstallAppBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.item_line:
          Object tagItemLine = view.getTag();
          if(tagItemLine == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/item_line_0".equals(tagItemLine)) {
            throw new IllegalArgumentException("The tag for item_line is invalid. Received: " + tagItemLine);
          }
          return new com.velvaria.app.databinding.ItemLineBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.item_msg:
          Object tagItemMsg = view.getTag();
          if(tagItemMsg == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/item_msg_0".equals(tagItemMsg)) {
            throw new IllegalArgumentException("The tag for item_msg is invalid. Received: " + tagItemMsg);
          }
          return new com.velvaria.app.databinding.ItemMsgBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.layout_line:
          Object tagLayoutLine = view.getTag();
          if(tagLayoutLine == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/layout_line_0".equals(tagLayoutLine)) {
            throw new IllegalArgumentException("The tag for layout_line is invalid. Received: " + tagLayoutLine);
          }
          return new com.velvaria.app.databinding.LayoutLineBinding(bindingComponent, view);
      case  com.velvaria.app.R.layout.layout_main:
          Object tagLayoutMain = view.getTag();
          if(tagLayoutMain == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/layout_main_0".equals(tagLayoutMain)) {
            throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tagLayoutMain);
          }
          // This is the last case. A layout added to the app without a case here falls through to
          // the null return below, even if its tag is listed in getLayoutId.
          return new com.velvaria.app.databinding.LayoutMainBinding(bindingComponent, view);
    }
    // A layout id with no case returns null rather than throwing. Callers must treat null as "this
    // layout has no binding".
    return null;
  }

  /**
   * The views array and bindingComponent are never read, so a null or empty array also returns
   * null without throwing. Callers must handle null here for every layout.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // Views given as an array are never bound here; every layout id returns null.
    return null;
  }
  /**
   * Inverse of the tag checks in getDataBinder. Example: "layout/activity_web_0" returns
   * R.layout.activity_web, while "layout/activity_web" without the suffix matches no case and
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This guard is required because a switch on a null String throws NullPointerException. With
    // it, a null tag gives the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The case order does not matter, since each tag appears once; only the exact strings have to
    // match those checked in getDataBinder.
    switch(tag) {
      // Each case returns at once, so no case can fall through to the next.
      case "layout/item_apps_0": {
        return com.velvaria.app.R.layout.item_apps;
      }
      case "layout/activity_about_0": {
        return com.velvaria.app.R.layout.activity_about;
      }
      case "layout/activity_app_0": {
        return com.velvaria.app.R.layout.activity_app;
      }
      case "layout/activity_msg_0": {
        return com.velvaria.app.R.layout.activity_msg;
      }
      case "layout/activity_msg_more_0": {
        return com.velvaria.app.R.layout.activity_msg_more;
      }
      case "layout/activity_regiester_0": {
        return com.velvaria.app.R.layout.activity_regiester;
      }
      case "layout/layout_line_0": {
        return com.velvaria.app.R.layout.layout_line;
      }
      case "layout/activity_application_0": {
        return com.velvaria.app.R.layout.activity_application;
      }
      case "layout/activity_login_0": {
        return com.velvaria.app.R.layout.activity_login;
      }
      case "layout/activity_forget_pass_0": {
        return com.velvaria.app.R.layout.activity_forget_pass;
      }
      case "layout/dialog_main_0": {
        return com.velvaria.app.R.layout.dialog_main;
      }
      case "layout/activity_line_0": {
        return com.velvaria.app.R.layout.activity_line;
      }
      case "layout/item_msg_0": {
        return com.velvaria.app.R.layout.item_msg;
      }
      case "layout/item_apps_child_0": {
        return com.velvaria.app.R.layout.item_apps_child;
      }
      case "layout/layout_main_0": {
        return com.velvaria.app.R.layout.layout_main;
      }
      case "layout/item_line_0": {
        return com.velvaria.app.R.layout.item_line;
      }
      case "layout/activity_proxy_app_0": {
        return com.velvaria.app.R.layout.activity_proxy_app;
      }
      case "layout/item_install_app_0": {
        return com.velvaria.app.R.layout.item_install_app;
      }
      // This maps to the app's own R id, the same constant whose case in getDataBinder builds the
      // commonlib binding. Both lookups therefore agree for this layout.
      case "layout/item_choose_api_0": {
        return com.velvaria.app.R.layout.item_choose_api;
      }
      case "layout/activity_regiest_success_0": {
        return com.velvaria.app.R.layout.activity_regiest_success;
      }
      // Like every entry, this string carries the "_0" suffix. A tag that differs in any
      // character, including case or suffix, reaches the return of 0 below.
      case "layout/activity_web_0": {
        return com.velvaria.app.R.layout.activity_web;
      }
    }
    // 0 serves as the not-found result. Callers need to check for it before using the value as a
    // layout id.
    return 0;
  }
  /**
   * Resolves an integer id by its position in InnerBrLookup.sKeys, bounds-checking first so that
   * out-of-range ids give null. Example: 0 yields "_all", while -1 and 1 both yield null with the
   * single-entry table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only ids inside the table are looked up; a negative id or one at or past the length returns
    // null instead of throwing. With one entry, only id 0 resolves.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      // This returns the array element itself, and the array is shared by every caller through the
      // static field.
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * The table sits in a nested static class, so by Java's class-initialization rules the array is
   * created on the first access, here the length check in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all", so the lookup maps id 0 to that name. Adding a bindable name means
     * appending here, and its position becomes its id.
     */
    static String[] sKeys = {"_all"};
  }
}
