/*
 * Maps view names to fixed integer ids, giving each named view a stable number to look up by. Two
 * kinds of field coexist: eight ids without the mbridge_ prefix, which are blank finals filled in
 * by the static initializer, and a long run of mbridge_ constants whose values the compiler copies
 * into each class that reads them. The mbridge_ block forms one unbroken ascending run, and the
 * eight other ids all lie outside it, so no two fields share a value.
 */
package app.resources;

public final class ViewIds {
    /**
     * Each of the eight unprefixed ids has no initializer and is assigned exactly once in the
     * static block; Java rejects the class if any is left unassigned or assigned twice there.
     */
    public static final int primaryId;
    /**
     * These are not constant variables, so they cannot serve as switch case labels, and reading
     * one from another class runs this class's initialization first.
     */
    public static final int secondaryId;
    public static final int tertiaryId;
    public static final int quaternaryId;
    /**
     * The values ascend from primaryId to octonaryId, but with uneven gaps, so no id can be worked
     * out from its neighbour; read the field rather than doing arithmetic on ids.
     */
    public static final int quinaryId;
    public static final int senaryId;
    public static final int septenaryId;
    public static final int octonaryId;
    /**
     * The mbridge_ ids begin here at 2131362574 and rise by exactly one per line through
     * 2131362757, 184 entries in all, with the names listed in character-code order.
     */
    public static final int mbridge_alertview_close_button = 2131362574;
    public static final int mbridge_alertview_contentview = 2131362575;
    public static final int mbridge_alertview_continue_button = 2131362576;
    public static final int mbridge_alertview_titleview = 2131362577;
    public static final int mbridge_animation_click_view = 2131362578;
    public static final int mbridge_bottom_finger_bg = 2131362579;
    public static final int mbridge_bottom_icon_iv = 2131362580;
    public static final int mbridge_bottom_item_rl = 2131362581;
    public static final int mbridge_bottom_iv = 2131362582;
    public static final int mbridge_bottom_play_bg = 2131362583;
    public static final int mbridge_bottom_ration = 2131362584;
    public static final int mbridge_bottom_title_tv = 2131362585;
    /**
     * Shares its name with a LayoutIds field, yet the values differ (2131362586 here, 2131558672
     * there), so the two are not interchangeable.
     */
    public static final int mbridge_bt_container = 2131362586;
    public static final int mbridge_bt_container_root = 2131362587;
    public static final int mbridge_center_view = 2131362588;
    public static final int mbridge_choice_frl = 2131362589;
    public static final int mbridge_choice_one_countdown_tv = 2131362590;
    public static final int mbridge_cta_layout = 2131362591;
    public static final int mbridge_ec_layout_center = 2131362592;
    public static final int mbridge_ec_layout_top = 2131362593;
    public static final int mbridge_full_animation_content = 2131362594;
    public static final int mbridge_full_animation_player = 2131362595;
    public static final int mbridge_full_iv_close = 2131362596;
    public static final int mbridge_full_pb_loading = 2131362597;
    public static final int mbridge_full_player_parent = 2131362598;
    public static final int mbridge_full_rl_close = 2131362599;
    public static final int mbridge_full_rl_playcontainer = 2131362600;
    public static final int mbridge_full_tv_display_content = 2131362601;
    public static final int mbridge_full_tv_display_description = 2131362602;
    public static final int mbridge_full_tv_display_icon = 2131362603;
    public static final int mbridge_full_tv_display_title = 2131362604;
    public static final int mbridge_full_tv_feeds_star = 2131362605;
    public static final int mbridge_full_tv_install = 2131362606;
    public static final int mbridge_interstitial_iv_close = 2131362607;
    public static final int mbridge_interstitial_pb = 2131362608;
    public static final int mbridge_interstitial_wv = 2131362609;
    public static final int mbridge_iv_adbanner = 2131362610;
    public static final int mbridge_iv_adbanner_bg = 2131362611;
    public static final int mbridge_iv_appicon = 2131362612;
    public static final int mbridge_iv_close = 2131362613;
    public static final int mbridge_iv_flag = 2131362614;
    public static final int mbridge_iv_icon = 2131362615;
    public static final int mbridge_iv_iconbg = 2131362616;
    public static final int mbridge_iv_link = 2131362617;
    public static final int mbridge_iv_logo = 2131362618;
    public static final int mbridge_iv_pause = 2131362619;
    public static final int mbridge_iv_play = 2131362620;
    public static final int mbridge_iv_playend_pic = 2131362621;
    public static final int mbridge_iv_sound = 2131362622;
    public static final int mbridge_iv_sound_animation = 2131362623;
    public static final int mbridge_iv_vastclose = 2131362624;
    public static final int mbridge_iv_vastok = 2131362625;
    /**
     * Mixed case does not break the ordering: this name still follows mbridge_iv_vastok by
     * character code because l comes after i.
     */
    public static final int mbridge_layout_bottomLayout = 2131362626;
    public static final int mbridge_ll_loading = 2131362627;
    public static final int mbridge_ll_playerview_container = 2131362628;
    public static final int mbridge_lv_desc_tv = 2131362629;
    public static final int mbridge_lv_icon_iv = 2131362630;
    public static final int mbridge_lv_item_rl = 2131362631;
    public static final int mbridge_lv_iv = 2131362632;
    public static final int mbridge_lv_iv_bg = 2131362633;
    public static final int mbridge_lv_iv_burl = 2131362634;
    public static final int mbridge_lv_iv_cover = 2131362635;
    public static final int mbridge_lv_sv_starlevel = 2131362636;
    public static final int mbridge_lv_title_tv = 2131362637;
    public static final int mbridge_lv_tv_install = 2131362638;
    /**
     * A changed literal here reaches only classes that are recompiled, because each reading class
     * holds its own copy of the number.
     */
    public static final int mbridge_more_offer_ll_item = 2131362639;
    public static final int mbridge_moreoffer_hls = 2131362640;
    public static final int mbridge_my_big_img = 2131362641;
    public static final int mbridge_native_ec_controller = 2131362642;
    public static final int mbridge_native_ec_layer_layout = 2131362643;
    public static final int mbridge_native_ec_layout = 2131362644;
    public static final int mbridge_native_ec_rl = 2131362645;
    public static final int mbridge_native_endcard_feed_btn = 2131362646;
    public static final int mbridge_native_order_camp_controller = 2131362647;
    public static final int mbridge_native_order_camp_feed_btn = 2131362648;
    public static final int mbridge_native_pb = 2131362649;
    public static final int mbridge_native_rl_root = 2131362650;
    public static final int mbridge_nativex_webview_layout = 2131362651;
    public static final int mbridge_nativex_webview_layout_webview = 2131362652;
    public static final int mbridge_order_view_h_lv = 2131362653;
    public static final int mbridge_order_view_iv_close = 2131362654;
    public static final int mbridge_order_view_lv = 2131362655;
    public static final int mbridge_order_viewed_tv = 2131362656;
    public static final int mbridge_playercommon_ll_loading = 2131362657;
    public static final int mbridge_playercommon_ll_sur_container = 2131362658;
    public static final int mbridge_playercommon_rl_root = 2131362659;
    /**
     * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 follow one another because
     * each name extends the previous one, and a name sorts before any longer name it prefixes.
     */
    public static final int mbridge_progress = 2131362660;
    public static final int mbridge_progressBar = 2131362661;
    public static final int mbridge_progressBar1 = 2131362662;
    public static final int mbridge_reward_bottom_layout = 2131362663;
    public static final int mbridge_reward_bottom_widget = 2131362664;
    public static final int mbridge_reward_choice_one_like_iv = 2131362665;
    public static final int mbridge_reward_click_tv = 2131362666;
    public static final int mbridge_reward_cta_layout = 2131362667;
    public static final int mbridge_reward_desc_tv = 2131362668;
    public static final int mbridge_reward_end_card_item_iv = 2131362669;
    public static final int mbridge_reward_end_card_item_title_tv = 2131362670;
    public static final int mbridge_reward_end_card_like_tv = 2131362671;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131362672;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131362673;
    public static final int mbridge_reward_header_layout = 2131362674;
    public static final int mbridge_reward_icon_riv = 2131362675;
    public static final int mbridge_reward_logo_iv = 2131362676;
    public static final int mbridge_reward_popview = 2131362677;
    public static final int mbridge_reward_root_container = 2131362678;
    public static final int mbridge_reward_scale_webview_layout = 2131362679;
    public static final int mbridge_reward_segment_progressbar = 2131362680;
    public static final int mbridge_reward_stars_mllv = 2131362681;
    public static final int mbridge_reward_title_tv = 2131362682;
    /**
     * Comes after the whole mbridge_reward_ group because e sorts before l; the numbering follows
     * that order without gaps.
     */
    public static final int mbridge_rl_content = 2131362683;
    public static final int mbridge_rl_mediaview_root = 2131362684;
    public static final int mbridge_rl_playing_close = 2131362685;
    public static final int mbridge_sound_switch = 2131362686;
    public static final int mbridge_splash_feedback = 2131362687;
    public static final int mbridge_splash_iv_foregroundimage = 2131362688;
    public static final int mbridge_splash_iv_icon = 2131362689;
    public static final int mbridge_splash_iv_image = 2131362690;
    public static final int mbridge_splash_iv_image_bg = 2131362691;
    public static final int mbridge_splash_iv_link = 2131362692;
    public static final int mbridge_splash_landscape_foreground = 2131362693;
    public static final int mbridge_splash_layout_appinfo = 2131362694;
    public static final int mbridge_splash_layout_foreground = 2131362695;
    public static final int mbridge_splash_topcontroller = 2131362696;
    public static final int mbridge_splash_tv_adcircle = 2131362697;
    public static final int mbridge_splash_tv_adrect = 2131362698;
    public static final int mbridge_splash_tv_app_desc = 2131362699;
    public static final int mbridge_splash_tv_appinfo = 2131362700;
    public static final int mbridge_splash_tv_click = 2131362701;
    public static final int mbridge_splash_tv_permission = 2131362702;
    public static final int mbridge_splash_tv_privacy = 2131362703;
    public static final int mbridge_splash_tv_skip = 2131362704;
    public static final int mbridge_splash_tv_title = 2131362705;
    public static final int mbridge_sv_starlevel = 2131362706;
    public static final int mbridge_tag_icon = 2131362707;
    public static final int mbridge_tag_title = 2131362708;
    public static final int mbridge_temp_container = 2131362709;
    /**
     * Precedes mbridge_text_layout and mbridge_textureview because the capital V sorts before the
     * underscore, which in turn sorts before u.
     */
    public static final int mbridge_textView = 2131362710;
    public static final int mbridge_text_layout = 2131362711;
    public static final int mbridge_textureview = 2131362712;
    public static final int mbridge_title_layout = 2131362713;
    public static final int mbridge_top_control = 2131362714;
    public static final int mbridge_top_finger_bg = 2131362715;
    public static final int mbridge_top_icon_iv = 2131362716;
    public static final int mbridge_top_item_rl = 2131362717;
    public static final int mbridge_top_iv = 2131362718;
    public static final int mbridge_top_play_bg = 2131362719;
    public static final int mbridge_top_ration = 2131362720;
    public static final int mbridge_top_title_tv = 2131362721;
    public static final int mbridge_tv_appdesc = 2131362722;
    public static final int mbridge_tv_apptitle = 2131362723;
    public static final int mbridge_tv_count = 2131362724;
    public static final int mbridge_tv_cta = 2131362725;
    public static final int mbridge_tv_desc = 2131362726;
    public static final int mbridge_tv_flag = 2131362727;
    public static final int mbridge_tv_install = 2131362728;
    public static final int mbridge_tv_number = 2131362729;
    public static final int mbridge_tv_number_layout = 2131362730;
    public static final int mbridge_tv_reward_status = 2131362731;
    public static final int mbridge_tv_title = 2131362732;
    public static final int mbridge_tv_vasttag = 2131362733;
    public static final int mbridge_tv_vasttitle = 2131362734;
    public static final int mbridge_vec_btn = 2131362735;
    public static final int mbridge_vec_iv_close = 2131362736;
    public static final int mbridge_vec_iv_icon = 2131362737;
    public static final int mbridge_vec_tv_desc = 2131362738;
    public static final int mbridge_vec_tv_title = 2131362739;
    /**
     * mbridge_vfpv sorts directly before mbridge_vfpv_fl, which extends it, so it takes the
     * smaller id.
     */
    public static final int mbridge_vfpv = 2131362740;
    public static final int mbridge_vfpv_fl = 2131362741;
    /**
     * The shared alertview fragment does not place these entries next to the earlier
     * mbridge_alertview_ ones, because sorting is decided at the first differing character, here
     * the video prefix.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131362742;
    public static final int mbridge_video_common_alertview_confirm_button = 2131362743;
    public static final int mbridge_video_common_alertview_contentview = 2131362744;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362745;
    public static final int mbridge_video_common_alertview_private_action_button = 2131362746;
    public static final int mbridge_video_common_alertview_titleview = 2131362747;
    public static final int mbridge_video_progress_bar = 2131362748;
    public static final int mbridge_video_templete_container = 2131362749;
    public static final int mbridge_video_templete_progressbar = 2131362750;
    public static final int mbridge_video_templete_videoview = 2131362751;
    public static final int mbridge_video_templete_webview_parent = 2131362752;
    /**
     * Follows the mbridge_video_ entries because the underscore sorts before v.
     */
    public static final int mbridge_videoview_bg = 2131362753;
    public static final int mbridge_view_cover = 2131362754;
    public static final int mbridge_viewgroup_ctaroot = 2131362755;
    public static final int mbridge_windwv_close = 2131362756;
    /**
     * 2131362757 is the top of the mbridge_ run; an id added after it must avoid the values the
     * static block assigns, the closest of which, quinaryId, is only six higher.
     */
    public static final int mbridge_windwv_content_rl = 2131362757;

    static {
        // Assignments run once, in source order, when the class is first initialized; primaryId,
        // 2131361877, is 697 below the first mbridge_ id, so it cannot collide with the run.
        primaryId = 2131361877;
        // secondaryId is 150 above primaryId and still below the run.
        secondaryId = 2131362027;
        // tertiaryId, 2131362096, is 69 above secondaryId and also below the run.
        tertiaryId = 2131362096;
        // quaternaryId, 2131362290, is the last value below the run, 284 under its first id.
        quaternaryId = 2131362290;
        // quinaryId is the first value above the run, six past its last id; from here to
        // octonaryId the gaps are 49, 124 and 48.
        quinaryId = 2131362763;
        senaryId = 2131362812;
        septenaryId = 2131362936;
        // octonaryId, 2131362984, is the largest value in this class, 227 above the top of the
        // mbridge_ run.
        octonaryId = 2131362984;
    }
}
