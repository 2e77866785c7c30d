package com.valvozo.ballgame;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int gm_splash=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int progressbar_ag=0x7f020002;
        public static final int qt_bg=0x7f020003;
        public static final int qt_gm_img=0x7f020004;
        public static final int qt_moregames=0x7f020005;
        public static final int qt_no=0x7f020006;
        public static final int qt_yes=0x7f020007;
        public static final int scrollbar_ag=0x7f020008;
        public static final int webveiw_ga_bg=0x7f020009;
        public static final int webveiw_ga_line=0x7f02000a;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f05000a;
        public static final int ad_container=0x7f05000d;
        public static final int addb_app=0x7f050003;
        public static final int addb_appIcon=0x7f050001;
        public static final int addb_notification=0x7f050004;
        public static final int addb_progress_bar=0x7f050006;
        public static final int addb_progress_text=0x7f050002;
        public static final int addb_title=0x7f050005;
        public static final int buttons=0x7f050010;
        public static final int games_image=0x7f05000f;
        public static final int gmBtn_More=0x7f050008;
        public static final int gmMainScrollLayout=0x7f050007;
        public static final int gmWebView=0x7f050009;
        public static final int quit_moregames=0x7f050012;
        public static final int quit_no=0x7f050013;
        public static final int quit_yes=0x7f050011;
        public static final int text=0x7f05000e;
        public static final int wall_app=0x7f050000;
        public static final int webProgressBar=0x7f05000c;
        public static final int webview=0x7f05000b;
    }
    public static final class layout {
        public static final int addb_sliding_download_notification=0x7f030000;
        public static final int beadhelp=0x7f030001;
        public static final int gamesplash=0x7f030002;
        public static final int main=0x7f030003;
        public static final int mi_appwebview=0x7f030004;
        public static final int mi_quitgame=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int gm_quit_confirm=0x7f040002;
        public static final int hello=0x7f040000;
        public static final int recommedgames=0x7f040003;
    }
}
