package com.zalbenor.emoji;

public final class R {
    public static final class color {
        public static final int normal_text=0x7f070002;
        /**  淡白色 
         */
        public static final int text_color_baise_fffefe=0x7f070006;
        /**  黑色 
         */
        public static final int text_color_heise_504f4f=0x7f070005;
        /**  橙色 
         */
        public static final int text_color_hongse_ff4318=0x7f070007;
        public static final int text_color_huangse_ff8800=0x7f07000a;
        /**  灰色 
         */
        public static final int text_color_qianhui_a3a4a4=0x7f070004;
        /**  深灰色 
         */
        public static final int text_color_shenhui_677582=0x7f070003;
        /**  输入框颜色 
         */
        public static final int text_color_shurukuang_aeb6bd=0x7f07000b;
        /**  中黑色 
         */
        public static final int text_color_zhongheise_461bd4=0x7f070008;
        /**  中橙色 
         */
        public static final int text_color_zhonghongse_461b04=0x7f070009;
        public static final int user_detail_public_bg=0x7f070000;
        public static final int user_list_public_bg=0x7f070001;
    }
    public static final class drawable {
        public static final int chat_footer_bg=0x7f020037;
        /**  聊天主面板各功能Button背景
         */
        public static final int chat_send_btn=0x7f020038;
        /**  发送时间背景
         */
        public static final int chat_send_time_bg=0x7f020039;
        /**  聊天界面底色
         */
        public static final int chatfrom_bg=0x7f02003a;
        /**  聊天界面底色
         */
        public static final int chatfrom_bg_normal=0x7f02003b;
        /**  聊天界面底色
         */
        public static final int chatto_bg=0x7f02003c;
        /**  聊天界面底色
         */
        public static final int chatto_bg_normal=0x7f02003d;
        public static final int d1=0x7f02004a;
        public static final int d2=0x7f02004b;
        public static final int emoji_0=0x7f02005b;
        public static final int emoji_1=0x7f02005c;
        public static final int emoji_10=0x7f02005d;
        public static final int emoji_11=0x7f02005e;
        public static final int emoji_12=0x7f02005f;
        public static final int emoji_13=0x7f020060;
        public static final int emoji_14=0x7f020061;
        public static final int emoji_15=0x7f020062;
        public static final int emoji_16=0x7f020063;
        public static final int emoji_17=0x7f020064;
        public static final int emoji_18=0x7f020065;
        public static final int emoji_19=0x7f020066;
        public static final int emoji_2=0x7f020067;
        public static final int emoji_20=0x7f020068;
        public static final int emoji_21=0x7f020069;
        public static final int emoji_22=0x7f02006a;
        public static final int emoji_23=0x7f02006b;
        public static final int emoji_24=0x7f02006c;
        public static final int emoji_25=0x7f02006d;
        public static final int emoji_26=0x7f02006e;
        public static final int emoji_27=0x7f02006f;
        public static final int emoji_28=0x7f020070;
        public static final int emoji_29=0x7f020071;
        public static final int emoji_3=0x7f020072;
        public static final int emoji_30=0x7f020073;
        public static final int emoji_31=0x7f020074;
        public static final int emoji_32=0x7f020075;
        public static final int emoji_33=0x7f020076;
        public static final int emoji_34=0x7f020077;
        public static final int emoji_35=0x7f020078;
        public static final int emoji_36=0x7f020079;
        public static final int emoji_37=0x7f02007a;
        public static final int emoji_38=0x7f02007b;
        public static final int emoji_39=0x7f02007c;
        public static final int emoji_4=0x7f02007d;
        public static final int emoji_40=0x7f02007e;
        public static final int emoji_41=0x7f02007f;
        public static final int emoji_42=0x7f020080;
        public static final int emoji_43=0x7f020081;
        public static final int emoji_44=0x7f020082;
        public static final int emoji_45=0x7f020083;
        public static final int emoji_46=0x7f020084;
        public static final int emoji_47=0x7f020085;
        public static final int emoji_48=0x7f020086;
        public static final int emoji_49=0x7f020087;
        public static final int emoji_5=0x7f020088;
        public static final int emoji_50=0x7f020089;
        public static final int emoji_51=0x7f02008a;
        public static final int emoji_52=0x7f02008b;
        public static final int emoji_53=0x7f02008c;
        public static final int emoji_54=0x7f02008d;
        public static final int emoji_55=0x7f02008e;
        public static final int emoji_56=0x7f02008f;
        public static final int emoji_57=0x7f020090;
        public static final int emoji_58=0x7f020091;
        public static final int emoji_59=0x7f020092;
        public static final int emoji_6=0x7f020093;
        public static final int emoji_63=0x7f020094;
        public static final int emoji_64=0x7f020095;
        public static final int emoji_65=0x7f020096;
        public static final int emoji_66=0x7f020097;
        public static final int emoji_67=0x7f020098;
        public static final int emoji_68=0x7f020099;
        public static final int emoji_69=0x7f02009a;
        public static final int emoji_7=0x7f02009b;
        public static final int emoji_70=0x7f02009c;
        public static final int emoji_78=0x7f02009d;
        public static final int emoji_8=0x7f02009e;
        public static final int emoji_81=0x7f02009f;
        public static final int emoji_9=0x7f0200a0;
        public static final int face_del_ico_dafeult=0x7f0200a1;
        public static final int face_del_ico_pressed=0x7f0200a2;
        public static final int face_del_icon=0x7f0200a3;
        public static final int ib_face=0x7f0200b1;
        public static final int ic_launcher=0x7f0200b2;
        public static final int icon=0x7f0200b8;
        public static final int item_signature_iv_menu_defaul=0x7f02015a;
        public static final int iv_face=0x7f02015b;
        public static final int iv_face_pressed=0x7f02015c;
        /**  登录输入框
         */
        public static final int login_edit_normal=0x7f02016b;
        public static final int lv0=0x7f020199;
        public static final int lv1=0x7f02019a;
        public static final int lv10=0x7f02019b;
        public static final int lv11=0x7f02019c;
        public static final int lv12=0x7f02019d;
        public static final int lv13=0x7f02019e;
        public static final int lv14=0x7f02019f;
        public static final int lv15=0x7f0201a0;
        public static final int lv16=0x7f0201a1;
        public static final int lv17=0x7f0201a2;
        public static final int lv18=0x7f0201a3;
        public static final int lv2=0x7f0201a4;
        public static final int lv3=0x7f0201a5;
        public static final int lv4=0x7f0201a6;
        public static final int lv5=0x7f0201a7;
        public static final int lv6=0x7f0201a8;
        public static final int lv7=0x7f0201a9;
        public static final int lv8=0x7f0201aa;
        public static final int lv9=0x7f0201ab;
        /**  ListView背景
         */
        public static final int user_fragment_list_bg=0x7f0202a4;
        public static final int voice_rcd_btn_nor=0x7f0202a7;
        /**  语音按下
         */
        public static final int voice_rcd_btn_pressed=0x7f0202a8;
    }
    public static final class id {
        /**  表情主面板（包括编辑框，表情按钮）
         */
        public static final int FaceRelativeLayout=0x7f0c01e9;
        public static final int btn_chat=0x7f0c02d5;
        /**  表情按钮
         */
        public static final int btn_face=0x7f0c01eb;
        /**  发送按钮
         */
        public static final int btn_send=0x7f0c01ec;
        /**  编辑框
         */
        public static final int et_sendmessage=0x7f0c01ed;
        public static final int item_iv_face=0x7f0c028f;
        /**  表情显示
         */
        public static final int iv_image=0x7f0c01c9;
        public static final int iv_userhead=0x7f0c0187;
        /**  主聊天布局
         */
        public static final int layout_chat=0x7f0c02a0;
        /**  列表
         */
        public static final int listview=0x7f0c02a2;
        public static final int ll_facechoose=0x7f0c01c7;
        public static final int rl_bottom=0x7f0c02a1;
        /**  编辑框布局
         */
        public static final int rl_input=0x7f0c01ea;
        /**  聊天内容
         */
        public static final int tv_chatcontent=0x7f0c0189;
        public static final int tv_sendtime=0x7f0c0188;
        /**  表情容器
         */
        public static final int vp_contains=0x7f0c01c8;
        public static final int item_message_iv_menu=0x7f0c0292;
        public static final int item_message_tv_time=0x7f0c0293;
        public static final int item_message_iv_vatar=0x7f0c0294;
        public static final int item_message_tv_content=0x7f0c0295;
        public static final int item_message_tv_nickname=0x7f0c0296;
    }
    public static final class layout {
        /**  主聊天界面左
         */
        public static final int chatting_item_msg_text_left=0x7f030041;
        /**  主聊天界面右
         */
        public static final int chatting_item_msg_text_right=0x7f030042;
        /**  表情主面板
         */
        public static final int custom_facerelativelayout=0x7f030060;
        /**  表情item
         */
        public static final int item_face=0x7f03007f;
        public static final int item_message=0x7f030081;
        /**  聊天主布局
         */
        public static final int layout_chat=0x7f030084;
        public static final int main=0x7f0300a4;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int menu_settings=0x7f060001;
        public static final int title_activity_main=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        /**  Application theme.
         */
        public static final int AppTheme=0x7f080001;
        public static final int AgreementDialog=0x7f080002;
        /**  时间字体
         */
        public static final int chat_content_date_style=0x7f080003;
        public static final int chat_text_date_style=0x7f080005;
        /**  聊天文字名称字体
         */
        public static final int chat_text_name_style=0x7f080004;
        public static final int item_text_info=0x7f080006;
    }
}
