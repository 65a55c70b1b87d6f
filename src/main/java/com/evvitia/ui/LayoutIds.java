/*
 * Holds layout resource ids as fixed int literals; Toaster passes toast_common to
 * LayoutInflater.inflate. Because these are literals, each must equal the id that the app's
 * resources assign to that layout, or inflate resolves a different layout or fails.
 */
package com.evvitia.ui;

/**
 * layouts identificators.
 *
 */
public final class LayoutIds {
    
    /**
     * Values in this block rise by one per entry, from 2130903040 here to 2130903069 for
     * abc_simple_dropdown_hint.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_up_container = 2130903047;
    public static final int abc_action_bar_view_list_nav_layout = 2130903048;
    public static final int abc_action_menu_item_layout = 2130903049;
    public static final int abc_action_menu_layout = 2130903050;
    public static final int abc_action_mode_bar = 2130903051;
    public static final int abc_action_mode_close_item = 2130903052;
    public static final int abc_action_mode_close_item_material = 2130903053;
    public static final int abc_activity_chooser_view = 2130903054;
    public static final int abc_activity_chooser_view_include = 2130903055;
    public static final int abc_activity_chooser_view_list_item = 2130903056;
    public static final int abc_expanded_menu_layout = 2130903057;
    public static final int abc_list_menu_item_checkbox = 2130903058;
    public static final int abc_list_menu_item_icon = 2130903059;
    public static final int abc_list_menu_item_layout = 2130903060;
    public static final int abc_list_menu_item_radio = 2130903061;
    public static final int abc_popup_menu_item_layout = 2130903062;
    public static final int abc_screen_content_include = 2130903063;
    public static final int abc_screen_simple = 2130903064;
    public static final int abc_screen_simple_overlay_action_mode = 2130903065;
    public static final int abc_screen_toolbar = 2130903066;
    public static final int abc_search_dropdown_item_icons_2line = 2130903067;
    public static final int abc_search_view = 2130903068;
    public static final int abc_simple_dropdown_hint = 2130903069;
    /**
     * Skips 2130903070 and 2130903071, so the next free number cannot be assumed from the line
     * above.
     */
    public static final int base_dialog = 2130903072;
    
    /**
     * The three dialog layouts continue from base_dialog, taking 2130903073 to 2130903075.
     */
    public static final int crash_dump_dialog = 2130903073; 
    public static final int error_dialog = 2130903074; 
    public static final int error_send_dialog = 2130903075; 
    
    /**
     * No entry holds 2130903076 to 2130903083; toast_common, at 2130903085, is the layout Toaster
     * inflates.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903084;
    public static final int toast_common = 2130903085;
}
