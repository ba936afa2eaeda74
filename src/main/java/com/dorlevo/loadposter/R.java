package com.dorlevo.loadposter;

public final class R {
    public static final class attr {
        public static final int bottomLeftRound=2130772199;
        public static final int bottomRightRound=2130772200;
        public static final int roundRadius=2130772196;
        public static final int topLeftRound=2130772197;
        public static final int topRightRound=2130772198;
    }
    public static final class color {
        public static final int round_color=2131099756;
        /** zero公用 正常状态颜色
         */
        public static final int zero_color_normal=2131099778;
        /** zero公用 点击状态颜色
         */
        public static final int zero_color_pressed=2131099779;
        /** dlg背景
         */
        public static final int zero_dlg_bk_color=2131099780;
        /** dlg按钮 正常状态颜色
         */
        public static final int zero_dlg_btn_color_normal=2131099781;
        /** dlg按钮 点击状态颜色
         */
        public static final int zero_dlg_btn_color_pressed=2131099782;
        /** dlg默认按钮 点击状态颜色
         */
        public static final int zero_dlg_btn_default_color_pressed=2131099783;
        /** dlg按钮文字颜色
         */
        public static final int zero_dlg_btn_text_color=2131099784;
        public static final int zero_dlg_divider_color=2131099785;
        public static final int zero_dlg_msg_text_color=2131099786;
        public static final int zero_dlg_title_text_color=2131099787;
    }
    public static final class drawable {
        public static final int ic_launcher=2130837629;
        public static final int icon_vip=2130837636;
        public static final int zero_ads_dlg_btn_close=2130837685;
        public static final int zero_ads_dlg_btn_close_normal=2130837686;
        public static final int zero_ads_dlg_btn_close_pressed=2130837687;
        /** zero公用背景
         */
        public static final int zero_click_bk=2130837688;
        /** ZeroDlg对话框背景
         */
        public static final int zero_dlg_bk=2130837689;
        /** ZeroDlg按钮背景图片
         */
        public static final int zero_dlg_btn_bk=2130837690;
        /** ZeroDlg按钮正常状态背景图片
         */
        public static final int zero_dlg_btn_bk_normal=2130837691;
        /** ZeroDlg点击状态背景图片
         */
        public static final int zero_dlg_btn_bk_pressed=2130837692;
        /** ZeroDlg默认按钮背景色
         */
        public static final int zero_dlg_btn_default_bk=2130837693;
        /** ZeroDlg默认按钮点击背景色
         */
        public static final int zero_dlg_btn_default_bk_pressed=2130837694;
        public static final int zero_shape_bk_normal=2130837695;
        public static final int zero_shape_bk_pressed=2130837696;
    }
    public static final class dimen {
        public static final int default_radius=2131165273;
        public static final int zero_ads_dlg_btn_h=2131165351;
        public static final int zero_ads_dlg_btn_padding=2131165352;
        /** 按钮文字大小
         */
        public static final int zero_ads_dlg_btn_text_size=2131165353;
        public static final int zero_ads_dlg_btn_w=2131165354;
        /** Dlg对话框高
         */
        public static final int zero_ads_dlg_h=2131165355;
        /** hostview 竖直方向上的 padding
         */
        public static final int zero_ads_dlg_hostview_padding_v=2131165356;
        public static final int zero_ads_dlg_icon_size=2131165357;
        public static final int zero_ads_dlg_msg_text_size=2131165358;
        /** dlg下方padding
         */
        public static final int zero_ads_dlg_padding_bottom=2131165359;
        /** dlg左方padding
         */
        public static final int zero_ads_dlg_padding_left=2131165360;
        /** dlg右方padding
         */
        public static final int zero_ads_dlg_padding_right=2131165361;
        /** dlg上方padding
         */
        public static final int zero_ads_dlg_padding_top=2131165362;
        public static final int zero_ads_dlg_padding_v=2131165363;
        /** 标题外间距
         */
        public static final int zero_ads_dlg_title_padding=2131165364;
        public static final int zero_ads_dlg_title_text_size=2131165365;
        /** Dlg对话框宽
         */
        public static final int zero_ads_dlg_w=2131165366;
        public static final int zero_corners_radius=2131165348;
    }
    public static final class id {
        public static final int zero_ads_divider=2131230924;
        public static final int zero_ads_dlg_bottom=2131230926;
        public static final int zero_ads_dlg_btn_close=2131230922;
        public static final int zero_ads_dlg_btn_no=2131230928;
        public static final int zero_ads_dlg_btn_yes=2131230927;
        public static final int zero_ads_dlg_msg=2131230925;
        public static final int zero_ads_dlg_title=2131230923;
        public static final int zero_hint_dlg_bottom=2131230929;
    }
    public static final class layout {
        public static final int zero_ads_dlg_full_screen=2130903102;
        public static final int zero_ads_dlg_host_view=2130903103;
    }
    public static final class string {
        public static final int app_name=2131361822;
        public static final int zero_ads_install=2131361865;
        public static final int zero_ads_no_thank=2131361866;
    }
    public static final class style {
        public static final int ZeroDlgStyle=2131427666;
    }
    public static final class styleable {
        /** Attributes that can be used with a RoundImageView.
           @see #RoundImageView_bottomLeftRound
           @see #RoundImageView_bottomRightRound
           @see #RoundImageView_roundRadius
           @see #RoundImageView_topLeftRound
           @see #RoundImageView_topRightRound
         */
        public static final int[] RoundImageView = {
            2130772196, 2130772197, 2130772198, 2130772199,
            2130772200
        };
        /** Offset of {@link com.dorlevo.loadposter.R.attr#bottomLeftRound} in {@link #RoundImageView}. */
        public static final int RoundImageView_bottomLeftRound = 3;
        /** Offset of {@link com.dorlevo.loadposter.R.attr#bottomRightRound} in {@link #RoundImageView}. */
        public static final int RoundImageView_bottomRightRound = 4;
        /** Offset of {@link com.dorlevo.loadposter.R.attr#roundRadius} in {@link #RoundImageView}. */
        public static final int RoundImageView_roundRadius = 0;
        /** Offset of {@link com.dorlevo.loadposter.R.attr#topLeftRound} in {@link #RoundImageView}. */
        public static final int RoundImageView_topLeftRound = 1;
        /** Offset of {@link com.dorlevo.loadposter.R.attr#topRightRound} in {@link #RoundImageView}. */
        public static final int RoundImageView_topRightRound = 2;
    };
}
