package com.ixnolia.test2;

public final class R {
  public static final class style {
    public static final int AppTheme=0x7f080001;
    public static final int pepe=0x7f080000;
  }
  public static final class string {
    public static final int accept=0x7f070000;
    public static final int action_example=0x7f070001;
    public static final int action_settings=0x7f070002;
    public static final int app_name=0x7f070003;
    public static final int cancel=0x7f070004;
    public static final int cannot_open_buffer=0x7f070005;
    public static final int cannot_open_document=0x7f070006;
    public static final int cannot_open_document_Reason=0x7f070007;
    public static final int cannot_open_file_Path=0x7f070008;
    public static final int choose_value=0x7f070009;
    public static final int copied_to_clipboard=0x7f07000a;
    public static final int copy=0x7f07000b;
    public static final int copy_text=0x7f07000c;
    public static final int copy_text_to_the_clipboard=0x7f07000d;
    public static final int delete=0x7f07000e;
    public static final int dismiss=0x7f07000f;
    public static final int document_has_changes_save_them_=0x7f070010;
    public static final int draw_annotation=0x7f070011;
    public static final int edit_annotations=0x7f070012;
    public static final int enter_password=0x7f070013;
    public static final int entering_reflow_mode=0x7f070014;
    public static final int fill_out_text_field=0x7f070015;
    public static final int format_currently_not_supported=0x7f070016;
    public static final int hello_world=0x7f070017;
    public static final int highlight=0x7f070018;
    public static final int ink=0x7f070019;
    public static final int leaving_reflow_mode=0x7f07001a;
    public static final int more=0x7f07001b;
    public static final int navigation_drawer_close=0x7f07001c;
    public static final int navigation_drawer_open=0x7f07001d;
    public static final int no=0x7f07001e;
    public static final int no_further_occurrences_found=0x7f07001f;
    public static final int no_media_hint=0x7f070020;
    public static final int no_media_warning=0x7f070021;
    public static final int no_text_selected=0x7f070022;
    public static final int not_supported=0x7f070023;
    public static final int nothing_to_save=0x7f070024;
    public static final int okay=0x7f070025;
    public static final int outline_title=0x7f070026;
    public static final int parent_directory=0x7f070027;
    public static final int picker_title_App_Ver_Dir=0x7f070028;
    public static final int print=0x7f070029;
    public static final int print_failed=0x7f07002a;
    public static final int save=0x7f07002b;
    public static final int search=0x7f07002c;
    public static final int search_backwards=0x7f07002d;
    public static final int search_document=0x7f07002e;
    public static final int search_forwards=0x7f07002f;
    public static final int searching_=0x7f070030;
    public static final int select=0x7f070031;
    public static final int select_text=0x7f070032;
    public static final int strike_out=0x7f070033;
    public static final int text_not_found=0x7f070034;
    public static final int title_activity_collection_demo=0x7f070035;
    public static final int title_activity_detail=0x7f070036;
    public static final int title_activity_pdf=0x7f070037;
    public static final int title_activity_show_image=0x7f070038;
    public static final int title_section1=0x7f070039;
    public static final int title_section2=0x7f07003a;
    public static final int title_section3=0x7f07003b;
    public static final int toggle_links=0x7f07003c;
    public static final int toggle_reflow_mode=0x7f07003d;
    public static final int underline=0x7f07003e;
    public static final int version=0x7f07003f;
    public static final int yes=0x7f070040;
  }
  public static final class menu {
    public static final int collection_demo=0x7f090000;
    public static final int global=0x7f090001;
    public static final int menu_detail=0x7f090002;
    public static final int menu_pd=0x7f090003;
    public static final int menu_show_image=0x7f090004;
    public static final int my_activity1=0x7f090005;
  }
  public static final class layout {
    public static final int action_bar_collection=0x7f030000;
    public static final int activity_collection_demo=0x7f030001;
    public static final int activity_detail=0x7f030002;
    public static final int activity_my_activity1=0x7f030003;
    public static final int activity_show_image=0x7f030004;
    public static final int dialog_pagenumber=0x7f030005;
    public static final int fragment_collection_demo=0x7f030006;
    public static final int fragment_my_activity1=0x7f030007;
    public static final int fragment_navigation_drawer=0x7f030008;
    public static final int outline_entry=0x7f030009;
    public static final int primeritem=0x7f03000a;
    public static final int print_dialog=0x7f03000b;
    public static final int textentry=0x7f03000c;
  }
  public static final class id {
    public static final int action_settings=0x7f0a0012;
    public static final int btnEnviar=0x7f0a0000;
    public static final int container=0x7f0a0001;
    public static final int drawer_layout=0x7f0a0004;
    public static final int listView=0x7f0a0005;
    public static final int loaderView=0x7f0a0006;
    public static final int navigation_drawer=0x7f0a0007;
    public static final int showimagepopup=0x7f0a0008;
    public static final int username_view=0x7f0a0009;
    public static final int pagenum_edit=0x7f0a000a;
    public static final int webView=0x7f0a000b;
    public static final int section_label=0x7f0a000c;
    public static final int title=0x7f0a000d;
    public static final int page=0x7f0a000e;
    public static final int imageView=0x7f0a000f;
    public static final int textView=0x7f0a0010;
    public static final int webview=0x7f0a0011;
    public static final int pager=0x7f0a0002;
    public static final int webView2=0x7f0a0003;
  }
  public static final class drawable {
    public static final int back01=0x7f020000;
    public static final int back02=0x7f020001;
    public static final int busy=0x7f020002;
    public static final int doc=0x7f020003;
    public static final int drawer_shadow=0x7f020004;
    public static final int folder=0x7f020005;
    public static final int ic_chevron_left_grey600_36dp=0x7f020006;
    public static final int ic_chevron_left_grey600_48dp=0x7f020007;
    public static final int ic_chevron_right_grey600_36dp=0x7f020008;
    public static final int ic_chevron_right_grey600_48dp=0x7f020009;
    public static final int ic_drawer=0x7f02000a;
    public static final int ic_launcher=0x7f02000b;
    public static final int ic_share_grey600_36dp=0x7f02000c;
    public static final int ic_share_grey600_48dp=0x7f02000d;
    public static final int icon=0x7f02000e;
    public static final int left_arrow=0x7f02000f;
    public static final int logo=0x7f020010;
    public static final int page1=0x7f020011;
    public static final int page2=0x7f020012;
    public static final int pdf=0x7f020013;
    public static final int right_arrow=0x7f020014;
    public static final int zoom_in=0x7f020015;
    public static final int zoom_out=0x7f020016;
  }
  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f060000;
    public static final int activity_vertical_margin=0x7f060001;
    public static final int navigation_drawer_width=0x7f060002;
  }
  public static final class color {
    public static final int busy_indicator=0x7f050000;
    public static final int button_normal=0x7f050001;
    public static final int button_pressed=0x7f050002;
    public static final int canvas=0x7f050003;
    public static final int page_indicator=0x7f050004;
    public static final int seek_progress=0x7f050005;
    public static final int seek_thumb=0x7f050006;
    public static final int text_border_focused=0x7f050007;
    public static final int text_border_normal=0x7f050008;
    public static final int text_border_pressed=0x7f050009;
    public static final int text_normal=0x7f05000a;
    public static final int text_pressed=0x7f05000b;
    public static final int toolbar=0x7f05000c;
  }
  public static final class attr {
  }
  public static final class animator {
    public static final int info=0x7f040000;
  }
}
