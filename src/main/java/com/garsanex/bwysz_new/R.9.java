package com.garsanex.bwysz_new;

public final class R {
    public static final class string {
        public final static int bdp_paycenter_btn_string_pay=2131165566;

        public final static int bdp_paycenter_caifutong=2131165481;

        public static final int bdp_paycenter_can_use_balance=2131165678;

        public final static int bdp_paycenter_channel_check_fail=2131165721;

        public final static int bdp_paycenter_coin_pay_hint=2131165559;

        public final static int bdp_paycenter_credit_binded_card=2131165622;

        public final static int bdp_paycenter_credit_card=2131165477;

        public final static int bdp_paycenter_credit_card_manage=2131165623;

        public final static int bdp_paycenter_credit_dialog_close=2131165627;

        public final static int bdp_paycenter_credit_input_info_label=2131165616;

        public final static int bdp_paycenter_credit_key_card=2131165483;

        public final static int bdp_paycenter_credit_pay=2131165626;

        public final static int bdp_paycenter_credit_pay_by_binded_card=2131165619;

        public final static int bdp_paycenter_credit_pay_money=2131165617;

        public final static int bdp_paycenter_credit_pay_money_label=2131165615;

        public final static int bdp_paycenter_credit_query_card_info=2131165618;

        public final static int bdp_paycenter_credit_removebind_ensure=2131165630;

        public final static int bdp_paycenter_credit_support_bank=2131165620;

        public final static int bdp_paycenter_credit_support_bank_list=2131165549;

        public final static int bdp_paycenter_credit_unbind_card=2131165621;

        public final static int bdp_paycenter_credit_use_other_card=2131165624;

        public final static int bdp_paycenter_current_account=2131165570;

        public final static int bdp_paycenter_current_consume_pay=2131165532;

        public final static int bdp_paycenter_customer_default=2131165530;

        public final static int bdp_paycenter_customer_service_number=2131165531;

        public final static int bdp_paycenter_customer_service_title=2131165529;

        public final static int bdp_paycenter_exchange_ratio=2131165560;

        public final static int bdp_paycenter_exchange_ratio_unit=2131165561;

        public final static int bdp_paycenter_find_pay_pwd=2131165637;

        public final static int bdp_paycenter_game_card=2131165482;

        public final static int bdp_paycenter_hint_input_pay_pwd=2131165636;

        public final static int bdp_paycenter_ku_bi_exchange=2131165486;

        public final static int bdp_paycenter_ku_coin=2131165574;

        public final static int bdp_paycenter_kucoin_balance=2131165577;

        public final static int bdp_paycenter_mo9_card=2131165479;

        public final static int bdp_paycenter_more_payment=2131165711;

        public final static int bdp_paycenter_notice_test=2131165677;

        public final static int bdp_paycenter_order_list_complain=2131165685;

        public final static int bdp_paycenter_order_list_consume_content=2131165681;

        public final static int bdp_paycenter_order_list_consume_way=2131165682;

        public final static int bdp_paycenter_order_list_empty_baidu_bean=2131165688;

        public final static int bdp_paycenter_order_list_empty_consume=2131165689;

        public final static int bdp_paycenter_order_list_recharge_money=2131165680;

        public final static int bdp_paycenter_order_list_recharge_money_label=2131165679;

        public final static int bdp_paycenter_order_list_serial=2131165683;

        public final static int bdp_paycenter_order_list_title_baidu_bean=2131165686;

        public final static int bdp_paycenter_order_list_title_consume=2131165687;

        public final static int bdp_paycenter_order_list_update_time=2131165684;

        public final static int bdp_paycenter_other_money_hint=2131165584;

        public final static int bdp_paycenter_paychannel_error_qq=2131165690;

        public final static int bdp_paycenter_pay=2131165710;

        public final static int bdp_paycenter_pay_amount=2131165716;

        public final static int bdp_paycenter_pay_big_tips=2131165590;

        public final static int bdp_paycenter_pay_card_number_error=2131165597;

        public final static int bdp_paycenter_pay_card_number_limit=2131165595;

        public final static int bdp_paycenter_pay_card_pwd_error=2131165598;

        public final static int bdp_paycenter_pay_card_pwd_limit=2131165596;

        public final static int bdp_paycenter_pay_goods_name=2131165488;

        public final static int bdp_paycenter_pay_input_amount_tips=2131165588;

        public final static int bdp_paycenter_pay_lower_limit_tips1=2131165593;

        public final static int bdp_paycenter_pay_max_unit=2131165594;

        public final static int bdp_paycenter_pay_mode_select=2131165563;

        public final static int bdp_paycenter_pay_money_best_small=2131165492;

        public final static int bdp_paycenter_pay_money_more_big=2131165491;

        public final static int bdp_paycenter_pay_money_number=2131165489;

        public final static int bdp_paycenter_pay_money_only_number=2131165493;

        public final static int bdp_paycenter_pay_money_unit=2131165490;

        public final static int bdp_paycenter_pay_need_pay_number=2131165557;

        public final static int bdp_paycenter_pay_next=2131165585;

        public final static int bdp_paycenter_pay_pay_after_balance=2131165558;

        public final static int bdp_paycenter_pay_phone_mobile=2131165599;

        public final static int bdp_paycenter_pay_phone_telecom=2131165601;

        public final static int bdp_paycenter_pay_phone_unicom=2131165600;

        public final static int bdp_paycenter_pay_result_notify_account=2131165665;

        public final static int bdp_paycenter_pay_result_notify_fail=2131165670;

        public final static int bdp_paycenter_pay_result_notify_fail_cancel_tip=2131165673;

        public final static int bdp_paycenter_pay_result_notify_fail_reason=2131165671;

        public final static int bdp_paycenter_pay_result_notify_fail_serial=2131165672;

        public final static int bdp_paycenter_pay_result_notify_return=2131165667;

        public final static int bdp_paycenter_pay_result_notify_submit=2131165674;

        public final static int bdp_paycenter_pay_result_notify_submit_activity=2131165675;

        public final static int bdp_paycenter_pay_result_notify_submit_tip=2131165676;

        public final static int bdp_paycenter_pay_result_notify_success=2131165668;

        public final static int bdp_paycenter_pay_result_notify_success_tip=2131165669;

        public final static int bdp_paycenter_pay_result_notify_title=2131165666;

        public final static int bdp_paycenter_pay_select_amount_tips=2131165587;

        public final static int bdp_paycenter_pay_select_card_amount_tips=2131165589;

        public final static int bdp_paycenter_pay_select_cardamount_tips=2131165586;

        public final static int bdp_paycenter_pay_upper_limit_tips1=2131165591;

        public final static int bdp_paycenter_pay_upper_limit_tips2=2131165592;

        public final static int bdp_paycenter_pay_use_pay=2131165494;

        public final static int bdp_paycenter_payment_notice=2131165580;

        public final static int bdp_paycenter_phone_card=2131165476;

        public final static int bdp_paycenter_recommend_pay_mode_select=2131165564;

        public final static int bdp_paycenter_recommend_pay_other_mode_select=2131165565;

        public final static int bdp_paycenter_retry=2131165528;

        public final static int bdp_paycenter_tip_balance_can_not_pay=2131165610;

        public final static int bdp_paycenter_tip_balance_unenough=2131165527;

        public final static int bdp_paycenter_tip_bank_card_verify_pno=2131165556;

        public final static int bdp_paycenter_tip_bean_pay_title=2131165609;

        public final static int bdp_paycenter_tip_card_info_content=2131165568;

        public final static int bdp_paycenter_tip_card_info_title=2131165567;

        public final static int bdp_paycenter_tip_card_number=2131165578;

        public final static int bdp_paycenter_tip_card_number_hint=2131165535;

        public final static int bdp_paycenter_tip_card_pass=2131165579;

        public final static int bdp_paycenter_tip_card_password_hint=2131165536;

        public final static int bdp_paycenter_tip_card_pay_result=2131165569;

        public final static int bdp_paycenter_tip_choose_recharge_ratio=2131165545;

        public final static int bdp_paycenter_tip_credit_card_code_hint=2131165553;

        public final static int bdp_paycenter_tip_credit_card_codeordate_error=2131165554;

        public final static int bdp_paycenter_tip_credit_card_date_hint=2131165552;

        public final static int bdp_paycenter_tip_credit_card_notnull_error=2131165555;

        public final static int bdp_paycenter_tip_credit_card_number_hint=2131165550;

        public final static int bdp_paycenter_tip_credit_card_phone_hint=2131165551;

        public final static int bdp_paycenter_tip_credit_security=2131165543;

        public final static int bdp_paycenter_tip_current_amount=2131165544;

        public final static int bdp_paycenter_tip_give_up_pay=2131165611;

        public final static int bdp_paycenter_tip_input_credit_info=2131165547;

        public final static int bdp_paycenter_tip_input_error_amount=2131165526;

        public final static int bdp_paycenter_tip_input_null=2131165525;

        public final static int bdp_paycenter_tip_is_not_pay=2131165607;

        public final static int bdp_paycenter_tip_mobile_card_number_hint=2131165537;

        public final static int bdp_paycenter_tip_mobile_card_password_hint=2131165538;

        public final static int bdp_paycenter_tip_pay_desc=2131165546;

        public final static int bdp_paycenter_tip_pay_dialog_all_amount=2131165602;

        public final static int bdp_paycenter_tip_pay_dialog_baiduben_save=2131165604;

        public final static int bdp_paycenter_tip_pay_dialog_exchange_tips=2131165605;

        public final static int bdp_paycenter_tip_pay_dialog_failpay_baidubean=2131165606;

        public final static int bdp_paycenter_tip_pay_dialog_good_price=2131165603;

        public final static int bdp_paycenter_tip_pay_info_inaccount=2131165533;

        public final static int bdp_paycenter_tip_payment_network_error=2131165524;

        public final static int bdp_paycenter_tip_support_bank=2131165548;

        public final static int bdp_paycenter_tip_tip=2131165608;

        public final static int bdp_paycenter_tip_unpay_info_inaccount=2131165534;

        public final static int bdp_paycenter_tips_back=2131165501;

        public final static int bdp_paycenter_tips_balance_get_fail=2131165517;

        public final static int bdp_paycenter_tips_bank_card_removebind_fail=2131165631;

        public final static int bdp_paycenter_tips_cannot_open_webapp=2131165496;

        public final static int bdp_paycenter_tips_input_need_over_zero=2131165541;

        public final static int bdp_paycenter_tips_input_pwd=2131165506;

        public final static int bdp_paycenter_tips_input_pwd_len_error=2131165507;

        public final static int bdp_paycenter_tips_input_pwd_null_error=2131165508;

        public final static int bdp_paycenter_tips_input_set_pwd_error=2131165509;

        public final static int bdp_paycenter_tips_input_set_pwd_ok=2131165510;

        public final static int bdp_paycenter_tips_input_verify_pwd_error=2131165512;

        public final static int bdp_paycenter_tips_input_verify_pwd_null=2131165511;

        public final static int bdp_paycenter_tips_invalid_callapp=2131165495;

        public final static int bdp_paycenter_tips_max_balance=2131165540;

        public final static int bdp_paycenter_tips_passport_invalid_passport=2131165497;

        public final static int bdp_paycenter_tips_paychannel_error=2131165521;

        public final static int bdp_paycenter_tips_paychannel_get_fail=2131165516;

        public final static int bdp_paycenter_tips_pwd_error=2131165634;

        public final static int bdp_paycenter_tips_query_balance=2131165575;

        public final static int bdp_paycenter_tips_request_fali=2131165515;

        public final static int bdp_paycenter_tips_set_pwd=2131165505;

        public final static int bdp_paycenter_tips_set_pwd_account_info=2131165504;

        public final static int bdp_paycenter_tips_skip=2131165500;

        public final static int bdp_paycenter_tips_skip_verify_pwd=2131165502;

        public final static int bdp_paycenter_tips_title_set_pwd=2131165498;

        public final static int bdp_paycenter_tips_title_verify_pwd=2131165499;

        public final static int bdp_paycenter_tips_un_opay_channel_version=2131165520;

        public final static int bdp_paycenter_tips_un_order=2131165519;

        public final static int bdp_paycenter_tips_unlogin=2131165518;

        public final static int bdp_paycenter_tips_use=2131165539;

        public final static int bdp_paycenter_tips_verify_code_fail=2131165633;

        public final static int bdp_paycenter_tips_verify_pay_pwd=2131165635;

        public final static int bdp_paycenter_tips_verify_pwd_user=2131165503;

        public final static int bdp_paycenter_tips_verify_sms_code=2131165632;

        public final static int bdp_paycenter_tips_verifycode_send_fail=2131165514;

        public final static int bdp_paycenter_tips_verifycode_send_success=2131165513;

        public final static int bdp_paycenter_title=2131165487;

        public final static int bdp_paycenter_tv_commit_wait=2131165523;

        public final static int bdp_paycenter_tv_string_loading=2131165522;

        public final static int bdp_paycenter_unenough_pay=2131165583;

        public final static int bdp_paycenter_use_baidu_bean=2131165715;

        public final static int bdp_paycenter_use_baidubean_enough=2131165582;

        public final static int bdp_paycenter_use_baidubean_explain=2131165581;

        public final static int bdp_paycenter_use_balance_voucher=2131165712;

        public final static int bdp_paycenter_use_voucher=2131165713;

        public final static int bdp_paycenter_voucher_expire=2131165714;

        public final static int bdp_paycenter_voucher_pay_tips=2131165717;

        public final static int bdp_paycenter_weixin_app_install=2131165658;

        public final static int bdp_paycenter_weixin_app_need_update=2131165656;

        public final static int bdp_paycenter_weixin_app_not_installed=2131165655;

        public final static int bdp_paycenter_weixin_app_update=2131165659;

        public final static int bdp_paycenter_weixin_pay_by_others=2131165657;

        public final static int bdp_paycenter_yibao_cash_card=2131165484;

        public final static int bdp_paycenter_yibao_cash_card_binded_card=2131165641;

        public final static int bdp_paycenter_yibao_cash_card_idcard_hint=2131165646;

        public final static int bdp_paycenter_yibao_cash_card_input_info_label=2131165643;

        public final static int bdp_paycenter_yibao_cash_card_manage=2131165638;

        public final static int bdp_paycenter_yibao_cash_card_no_error=2131165648;

        public final static int bdp_paycenter_yibao_cash_card_notnull_id_error=2131165653;

        public final static int bdp_paycenter_yibao_cash_card_notnull_phoneno_error=2131165652;

        public final static int bdp_paycenter_yibao_cash_card_notnull_real_name_error=2131165654;

        public final static int bdp_paycenter_yibao_cash_card_number_hint=2131165644;

        public final static int bdp_paycenter_yibao_cash_card_pay_by_binded=2131165649;

        public final static int bdp_paycenter_yibao_cash_card_phone_hint=2131165645;

        public final static int bdp_paycenter_yibao_cash_card_query_card_info=2131165651;

        public final static int bdp_paycenter_yibao_cash_card_realname_hint=2131165647;

        public final static int bdp_paycenter_yibao_cash_card_removebind_ensure=2131165640;

        public final static int bdp_paycenter_yibao_cash_card_support_bank_list=2131165639;

        public final static int bdp_paycenter_yibao_cash_card_unbind_card=2131165642;

        public final static int bdp_paycenter_yibao_cash_card_use_other=2131165650;

        public final static int bdp_paycenter_zhifubao=2131165475;

        public final static int bdp_payment_process_paying=2131165705;

        public final static int bdp_request_data_error=2131165415;

        public final static int bdp_request_net_error=2131165414;

        public final static int bdp_sdk_pay_error_1=2131165417;

        public final static int bdp_sdk_pay_error_2=2131165418;

        public final static int bdp_sdk_pay_error_3=2131165419;

        public final static int bdp_sdk_pay_error_4=2131165420;

        public final static int bdp_sdk_pay_error_5=2131165421;

        public final static int bdp_sdk_pay_error_unlogin=2131165416;

        public final static int bdp_sso_login_fail=2131165474;

        public final static int bdp_sso_login_loading=2131165473;

        public final static int bdp_sso_login_title=2131165472;

        public final static int bdp_success=2131165248;

        public final static int bdp_task_detail_amount=2131165698;

        public final static int bdp_task_detail_continue_earn_bean=2131165700;

        public final static int bdp_task_detail_rule=2131165697;

        public final static int bdp_task_detail_start_earn_bean=2131165699;

        public final static int bdp_task_detail_title=2131165696;

        public final static int bdp_task_list_empty=2131165695;

        public final static int bdp_task_list_title=2131165692;

        public final static int bdp_task_list_title_in_progress=2131165693;

        public final static int bdp_task_list_title_in_wait=2131165694;

        public final static int bdp_task_unit=2131165691;

        public final static int bdp_tips=2131165244;

        public final static int bdp_verify_code_null=2131165247;

        public final static int bdp_yes=2131165250;

        public final static int bt_fast=2131166415;

        public final static int bt_login=2131166416;

        public final static int bt_regist=2131166417;

        public final static int buy_vip=2131166510;

        public final static int chat_common=2131166430;

        public final static int chat_record=2131166512;

        public final static int chest_tip=2131166427;

        public final static int coin_purse=2131166505;

        public final static int confirm_title=2131166555;

        public final static int cancel=2131166557;

        public final static int cancel_install_alipay=2131166564;

        public final static int cancel_install_msp=2131166563;

        public final static int content_description_icon=2131166558;

        public final static int coin_sum=2131166506;

        public final static int createroom=2131166455;

        public final static int current_purse=2131166504;

        public final static int customer_service=2131166552;

        public final static int dk_actionnotice_link=2131165744;

        public final static int dk_actionnotice_time=2131165789;

        public final static int dk_alert_network_inavailble=2131165791;

        public final static int dk_app_name=2131165722;

        public final static int dk_btn_string_back=2131165733;

        public final static int dk_btn_string_check_network=2131165742;

        public final static int dk_cancel=2131165726;

        public final static int dk_cancel_download_file=2131165768;

        public final static int dk_cancel_text=2131165738;

        public final static int dk_confirm=2131165725;

        public final static int dk_default_game_name=2131165731;

        public final static int dk_delete_download_file=2131165769;

        public final static int dk_dialog_string_close=2131165734;

        public final static int dk_download_all_cancel=2131165782;

        public final static int dk_download_all_resume=2131165781;

        public final static int dk_download_back_cancel=2131165785;

        public final static int dk_download_back_exit=2131165786;

        public final static int dk_download_begin=2131165799;

        public final static int dk_download_download=2131165758;

        public final static int dk_download_failed_and_try=2131165777;

        public final static int dk_download_no_application_title=2131165810;

        public final static int dk_download_paused=2131165798;

        public final static int dk_download_request_net_error_tip=2131165787;

        public final static int dk_download_request_show=2131165788;

        public final static int dk_download_successful_and_install=2131165761;

        public final static int dk_download_tips=2131165783;

        public final static int dk_download_tips_delete=2131165784;

        public final static int dk_download_unknown_title=2131165796;

        public final static int dk_download_update=2131165759;

        public final static int dk_file_deleted=2131165794;

        public final static int dk_float_view_title=2131165743;

        public final static int dk_home_loading_tip=2131165760;

        public final static int dk_hint_download_null=2131165762;

        public final static int dk_hint_installing=2131165775;

        public final static int dk_install_failed=2131165765;

        public final static int dk_installed=2131165764;

        public final static int dk_install=2131165763;

        public final static int dk_installing=2131165776;

        public final static int dk_label_pause=2131165771;

        public final static int dk_label_waiting=2131165770;

        public final static int dk_login=2131165723;

        public final static int dk_message_content_source=2131165739;

        public final static int dk_message_footer_loading=2131165737;

        public final static int dk_net_error=2131165730;

        public final static int dk_network_changed_to_mobile=2131165807;

        public final static int dk_network_non_wifi=2131165793;

        public final static int dk_network_tips_to_mobile=2131165808;

        public final static int dk_no_network_dialog_cancel=2131165805;

        public final static int dk_no_network_dialog_confirm=2131165804;

        public final static int dk_no_network_dialog_hint=2131165803;

        public final static int dk_no_network_dialog_title=2131165806;

        public final static int dk_notification_download_complete=2131165800;

        public final static int dk_notification_download_failed=2131165801;

        public final static int dk_notification_download_failed2=2131165802;

        public final static int dk_notification_need_wifi_for_size=2131165797;

        public final static int dk_open_game=2131165757;

        public final static int dk_parse_file_error=2131165795;

        public final static int dk_paused=2131165773;

        public final static int dk_pay_info_return=2131165728;

        public final static int dk_resume=2131165774;

        public final static int dk_retry=2131165736;

        public final static int dk_sdcard_lack_space=2131165792;

        public final static int dk_sdcard_unmounted=2131165790;

        public final static int dk_speed_download_installed=2131165766;

        public final static int dk_tab_download_manager_download=2131165778;

        public final static int dk_tab_download_manager_installed=2131165780;

        public final static int dk_tab_download_manager_update=2131165779;

        public final static int dk_tip=2131165735;

        public final static int dk_tip_payment_network_error=2131165732;

        public final static int dk_tokenid_failed=2131165727;

        public final static int dk_try_again=2131165772;

        public final static int dk_tv_string_loading=2131165729;

        public final static int dk_uninstall_is_ongoing=2131165809;

        public final static int dk_upload_from_camera=2131165753;

        public final static int dk_upload_from_photo=2131165754;

        public final static int dk_upload_select_image=2131165752;

        public final static int dk_user_back_cancel=2131165747;

        public final static int dk_user_back_exit=2131165749;

        public final static int dk_user_back_exit_content=2131165750;

        public final static int dk_user_back_exit_default=2131165751;

        public final static int dk_user_back_hot=2131165746;

        public final static int dk_user_back_middle=2131165748;

        public final static int dk_user_back_text=2131165745;
    }
}
