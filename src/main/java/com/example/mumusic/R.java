package com.example.mumusic;

/** 自动生成的帮助类，包含各个资源的ID。例如：控件，文件，图片等等。
    这个类不应该手动修改。当你添加、修改、删除某一个资源，它会自动更新。
 */
public final class R {
    public static final class array {
        public static final int list_about=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int backgroundplayactivity=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int img_album=0x7f020003;
        public static final int left_menu=0x7f020004;
        public static final int lizhi=0x7f020005;
        public static final int media_player_progress_bg=0x7f020006;
        public static final int media_player_progress_button=0x7f020007;
        public static final int menu_bg=0x7f020008;
        public static final int more=0x7f020009;
        public static final int musiclistbackgroundtwo=0x7f02000a;
        public static final int next=0x7f02000b;
        public static final int pause=0x7f02000c;
        public static final int play=0x7f02000d;
        public static final int previous=0x7f02000e;
        public static final int sosuo=0x7f02000f;
        public static final int welcom=0x7f020010;
    }
    public static final class id {
        public static final int artist=0x7f08000a;
        public static final int audioTrack=0x7f08000f;
        public static final int btn_adjust=0x7f080012;
        public static final int btn_next=0x7f080004;
        public static final int btn_play=0x7f080007;
        public static final int btn_previous=0x7f080006;
        public static final int current_progress=0x7f080010;
        public static final int duration=0x7f080016;
        public static final int final_progress=0x7f080011;
        public static final int header_layout=0x7f08000c;
        public static final int image_ablum=0x7f080003;
        public static final int img_left_menu=0x7f080001;
        public static final int lrcScrollView=0x7f08000b;
        public static final int lrcShowView=0x7f08000d;
        public static final int music_list=0x7f080002;
        public static final int music_list_artist=0x7f080015;
        public static final int music_list_title=0x7f080014;
        public static final int myDrawer=0x7f080013;
        public static final int seekbarLayout=0x7f08000e;
        public static final int textView1=0x7f080005;
        public static final int textView2=0x7f080008;
        public static final int title=0x7f080009;
        public static final int top_layout=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_musicl_list=0x7f030001;
        public static final int activity_player_activity=0x7f030002;
        public static final int main=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int music_item_list=0x7f030005;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int title_activity_menu_about=0x7f050005;
        public static final int title_activity_menu_oneday=0x7f050006;
        public static final int title_activity_musicl_list=0x7f050003;
        public static final int title_activity_ss=0x7f050004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int CustosActionBarTheme=0x7f070002;
        public static final int MyActionBar=0x7f070003;
    }
}
