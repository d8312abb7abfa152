/*
 * Maps eight names to int constants that identify integer resources, from abc_max_action_buttons
 * at 2131492864 up to status_bar_notification_info_maxnum at 2131492871.
 */
package com.dravevan.prime;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int fade_time = 2131492869;
    public static final int integer_fragment_animation_duration = 2131492870;
    public static final int snackbar_text_max_lines = 2131492865;
    public static final int status_bar_notification_info_maxnum = 2131492871;

    public R$integer() {
    }
}
