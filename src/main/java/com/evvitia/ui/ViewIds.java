/*
 * Holds view id constants as plain int literals. Toaster looks up icon and message in the inflated
 * toast_common layout. findViewById returns null for an id the layout does not contain, so each
 * constant must equal the id of the view it is used to find.
 */
package com.evvitia.ui;

/**
 * data storage - view identificators.
 *
 */
public final class ViewIds {
    
    /**
     * Values in a group are not in numeric order: action_bar_root, 2131296286, is lower than
     * action_bar, 2131296288. The next free number cannot be read off a neighbouring line.
     */
    public static final int action_bar = 2131296288;
    public static final int action_bar_root = 2131296286;
    public static final int action_bar_activity_content = 2131296259;
    public static final int action_bar_container = 2131296287;
    public static final int action_mode_bar_stub = 2131296306;
    public static final int action_mode_bar = 2131296307;
    public static final int action_context_bar = 2131296289;
    public static final int top_action_bar = 2131296291;
    public static final int action_bar_overlay_layout = 2131296290;
    
    /**
     * No two constants in this class share a value, and findViewById tells views apart only by
     * this number.
     */
    public static final int home = 2131296256;
    public static final int up = 2131296257;
    public static final int action_bar_spinner = 2131296258;
    public static final int split_action_bar = 2131296260;
    public static final int action_menu_divider = 2131296261;
    public static final int action_menu_presenter = 2131296262;
    public static final int progress_circular = 2131296263;
    public static final int progress_horizontal = 2131296264;
    
    public static final int action_bar_title = 2131296292;
    public static final int action_bar_subtitle = 2131296293;
    public static final int action_mode_close_button = 2131296294;
    
    public static final int activity_chooser_view_content = 2131296295;
    public static final int expand_activities_button = 2131296296;
    public static final int default_activity_button = 2131296298;
    public static final int image = 2131296297;
    public static final int list_item = 2131296299;
  
	/**
	 * Button and divider values interleave: 2131296337 negative, 2131296338 divider, 2131296339
	 * neutral, 2131296340 divider, 2131296341 positive.
	 */
	public static final int negative_button = 2131296337;
	public static final int neutral_button = 2131296339;
	public static final int positive_button = 2131296341;
	public static final int scroll_view = 2131296336;
	/**
	 * Toaster reads these two from toast_common. icon gets a background only when its
	 * iconBackgroundId is nonzero, and message receives the text and colour.
	 */
	public static final int icon = 2131296300;
	public static final int message = 2131296334;
	public static final int btn_devider1 = 2131296338;
	public static final int btn_devider2 = 2131296340; 
	
	public static final int parentPanel = 2131296329;
	public static final int topPanel = 2131296330;
	public static final int titleDividerTop = 2131296331;
	public static final int title_template = 2131296332;
	public static final int dialog_title = 2131296333;
	public static final int content_panel = 2131296335;
	
	/**
	 * 2131296342 is the highest value here; no constant holds 2131296321 to 2131296328.
	 */
	public static final int caption = 2131296342;
   
	public static final int expanded_menu = 2131296302;
	public static final int title = 2131296301;
	public static final int checkbox = 2131296303;
	public static final int shortcut = 2131296304;
	public static final int radio = 2131296305;
	
	public static final int decor_content_parent = 2131296308;
    public static final int edit_query = 2131296309;
    public static final int search_bar = 2131296310;
    public static final int search_badge = 2131296311;
    public static final int search_button = 2131296312;
    public static final int search_edit_frame = 2131296313;
    public static final int search_mag_icon = 2131296314;
    public static final int search_plate = 2131296315;
    public static final int search_src_text = 2131296316;
    public static final int search_close_btn = 2131296317;
    public static final int submit_area = 2131296318;
    public static final int search_go_btn = 2131296319;
    public static final int search_voice_btn = 2131296320;
    
    /**
     * wrap_content, at 2131296265 further down, is the lowest value of this block, again out of
     * line order.
     */
    public static final int tabMode = 2131296268;
    public static final int listMode = 2131296266;
    public static final int normal = 2131296267;
    public static final int disableHome = 2131296269;
    public static final int homeAsUp = 2131296270;
    public static final int none = 2131296271;
    public static final int showCustom = 2131296272;
    public static final int showHome = 2131296273;
    public static final int showTitle = 2131296274;
    public static final int useLogo = 2131296275;
    
    public static final int always = 2131296276;
    public static final int collapseActionView = 2131296277;
    public static final int ifRoom = 2131296278;
    public static final int never = 2131296279;
    public static final int withText = 2131296280;
    
    public static final int dropdown = 2131296282;
    public static final int dialog = 2131296281;
    
    public static final int beginning = 2131296283;
    public static final int end = 2131296284;
    public static final int middle = 2131296285;
    public static final int wrap_content = 2131296265;
}
