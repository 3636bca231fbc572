/*
 * Runs a full-screen alphabet activity whose twelve start-menu entries open screens drawn on one
 * SurfaceView: a letter reader, three drawing boards, four letter quizzes, a sound-settings
 * screen, a list of other games, a support list and an exit prompt. Every screen lays itself out
 * in a fixed 800 by 480 space that onCreate scales and places on the display, and a set of
 * *_menu_flag fields picks the one screen that onDraw paints and onTouchEvent feeds. The surface
 * redraws about every 70 ms, and three Timer threads advance tick counters that the screens
 * compare against for pacing. Screens with much state (the boards and the quizzes) copy their
 * fields into an int array, pass it through shared helpers and write it back, so each helper call
 * must sit between the matching *_state01 getter and setter.
 */
package com.free.abc.word.chs.v1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class KMOActivity extends Activity
{
	/**
	 * All item tables, blackboard rectangles and touch coordinates live in this 800 by 480 layout
	 * space; onCreate scales it onto the display with one common ratio, so changing these values
	 * changes every screen's geometry.
	 */
	private static final int fix_screen_width  = 800;
	private static final int fix_screen_height = 480;
	private static final int ad_height         =  50;

	/**
	 * Ask quiz tuning, read by quiz_step01 and the touch path: a round ends once ask_ex_count
	 * reaches 25 questions, each question starts its countdown at 22 (lowered once a second by
	 * timerTask02), and the first 4 rows of ask_item01 are controls, so answer cell k sits at row
	 * 4 + k.
	 */
	private static final int ask_ex_count_max             = 25;
	private static final int ask_ex_time_set              = 22;
	private static final int ask_fade_in_count_default    =  1;
	private static final int ask_fade_in_count_set        = 15;
	private static final int ask_key_item                 = 26;
	private static final int ask_normal_item              =  4;

	/**
	 * Fade pairs like this one feed fade_alpha01: a screen's count starts at 1 on entry (alpha 1 *
	 * 255 / 15 = 17) and its draw method adds one each frame up to 15 (alpha 255), so the fade
	 * lasts 14 frames of about 70 ms.
	 */
	private static final int chapter_fade_in_count_default =  1;
	private static final int chapter_fade_in_count_set     = 15;

	/**
	 * Guess quiz tuning: 26 questions a round, a countdown from 7, and the review grid of wrong
	 * letters, drawn by quiz_review01 from (30, 50) in cells 90 wide and 35 high.
	 */
	private static final int guess_ex_count_max           = 26;
	private static final int guess_ex_error_x_set         = 30;
	private static final int guess_ex_error_y_set         = 50;
	private static final int guess_ex_time_set            =  7;
	private static final int guess_ex_x_len               = 90;
	private static final int guess_ex_y_len               = 35;
	private static final int guess_fade_in_count_default  =  1;
	private static final int guess_fade_in_count_set      = 15;

	/**
	 * Rectangle of the painter board in layout units; its bitmap is 768 by 325, and a stroke only
	 * starts on a press inside it.
	 */
	private static final int marker_blackboard_left       =  16;
	private static final int marker_blackboard_up         =  79;
	private static final int marker_blackboard_right      = 784;
	private static final int marker_blackboard_down       = 404;
	private static final int marker_fade_in_count_default =   1;
	private static final int marker_fade_in_count_set     =  15;

	private static final int music_fade_in_count_default  =  1;
	private static final int music_fade_in_count_set      = 15;

	private static final int operate_fade_in_count_default =  1;
	private static final int operate_fade_in_count_set     = 15;

	private static final int range_line_y1_set            =  85;
	private static final int range_line_y2_set            = 355;

	/**
	 * The reader walks read_count up from 0 and stops once it reaches 26; the pause between
	 * letters is multiple_time * 2 ticks of the 100 ms counter.
	 */
	private static final int read_count_max               = 26;
	private static final int read_count_min               =  0;
	private static final int read_state_count_set         =  2;

	private static final int recommend_fade_in_count_default =  1;
	private static final int recommend_fade_in_count_set     = 15;

	/**
	 * Say quiz tuning, with the same meaning as the ask values: 25 questions, a countdown from 22,
	 * and 4 control rows ahead of the 26 answer cells.
	 */
	private static final int say_ex_count_max             = 25;
	private static final int say_ex_time_set              = 22;
	private static final int say_fade_in_count_default    =  1;
	private static final int say_fade_in_count_set        = 15;
	private static final int say_key_item                 = 26;
	private static final int say_normal_item              =  4;

	private static final int start_fade_in_count_default  =  1;
	private static final int start_fade_in_count_set      = 15;

	private static final int story_fade_in_count_default  =  1;
	private static final int story_fade_in_count_set      = 15;

	private static final int support_fade_in_count_default =  1;
	private static final int support_fade_in_count_set     = 15;

	/**
	 * Talk quiz tuning, matching the guess values except for a countdown from 12.
	 */
	private static final int talk_ex_count_max            = 26;
	private static final int talk_ex_error_x_set          = 30;
	private static final int talk_ex_error_y_set          = 50;
	private static final int talk_ex_time_set             = 12;
	private static final int talk_ex_x_len                = 90;
	private static final int talk_ex_y_len                = 35;
	private static final int talk_fade_in_count_default   =  1;
	private static final int talk_fade_in_count_set       = 15;

	/**
	 * Masked action of the latest touch event, set by onTouchEvent and read by board_stroke01 to
	 * tell moves from presses.
	 */
	public int getAction_value = 0;	
	/**
	 * Banner view made in setupAds and destroyed in onDestroy.
	 */
	private AdView mAdView;

	/**
	 * Pictures fetched in onCreate or on the first showing of the music screen; the pass and fail
	 * pictures are shared with the talk and guess quizzes.
	 */
	private Drawable ask_fail_pic01;
	private Drawable ask_pass_pic01;
	private Drawable clock_pic01;
	private Drawable flag_pic01;
	private Drawable forbid_pic01;
	private Drawable music_pic01;
	private Drawable say_fail_pic01;
	private Drawable say_pass_pic01;
	private Drawable sound_pic01;
	private Drawable white_color_pic01;

	/**
	 * Back and Menu are both consumed. On the start menu, Back opens the exit prompt and Menu does
	 * nothing; on any other screen, the exit prompt included, either key returns to the start
	 * menu. Item handlers also call this with a null event to go back, which works because msg
	 * reaches super only for other keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		boolean result;	

		if((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU))
		{
			// Only the start menu turns Back into the exit prompt; game_exit_first_flag makes the
			// prompt's next frame clear its selection.
			if((start_menu_flag == 1) && (keyCode == KeyEvent.KEYCODE_BACK))
			{
				game_exit_fade_in_count = game_exit_fade_in_count_default;
				game_exit_flag          = 1;
				game_exit_first_flag    = 1;

				start_menu_flag = 0;
			}
			else if(start_menu_flag == 0)
			{
				// On any other screen every screen flag is cleared and only the start menu's is
				// set again; its fade and selection restart through its counters.
				story_menu_flag     = 0;
				operate_menu_flag   = 0;
				say_menu_flag       = 0;
				talk_menu_flag      = 0;      
				marker_menu_flag    = 0;     
				recommend_menu_flag = 0;
				chapter_menu_flag   = 0;
				ask_menu_flag       = 0;
				guess_menu_flag     = 0;
				music_menu_flag     = 0;
				support_menu_flag   = 0;

				game_exit_flag      = 0;

				start_fade_in_count = start_fade_in_count_default;
				start_menu_flag     = 1;
				start_first_flag    = 1; 
			}
			// Returning true keeps the system from handling these keys, so Back does not finish
			// the activity by itself; leaving goes through the exit prompt's first item.
			result = true;
		}
		else
			result = super.onKeyDown(keyCode,msg);

		return result;
	}

	private static final int game_exit_fade_in_count_default    =  1;
	private static final int game_exit_fade_in_count_set        = 15;

	/**
	 * This sizes touchxy, and it is also the starting value of every *_item_select01 field.
	 */
	private static final int touchxy_max                     =255; 

	/**
	 * Set in onCreate to display size over layout size on each axis; common_ratio takes the
	 * smaller, so the layout keeps its shape and fits on both axes.
	 */
	public  double       width_ratio         = 1;
	public  double       height_ratio        = 1;
	public  double       common_ratio        = 1;

	/**
	 * Stays 1 until the first frame, which paints the canvas white once and raises
	 * action_first_flag.
	 */
	public  int          clear_screen        = 1;
	public  int          pic_flag            = 1;

	public int ad_top01          = 50;

	/**
	 * Each is 1 only while the event being handled is a press or a lift, as set in onTouchEvent.
	 */
	public int touch_up          = 0;
	public int touch_down        = 0;

	public int i = 0;
	public int j = 0;
	public int k = 0;
	public int m = 0;
	public int n = 0;
	public int t = 0;
	public int h = 0;

	public int get_value = 0;

	public double distance01         = 0.0;

	public int arrow01_x             = 10;
	public int arrow01_y             = 380;
	public int arrow01_x_shift       = 10;
	public int arrow01_y_shift       = 20;
	public int arrow01_w             = 50;
	public int arrow01_h             = 100;
	public int arrow01_w_scale       = 2;
	public int arrow01_h_scale       = 2;
	public int arrow01_degree        = 0;
	public int arrow01_degree_shift  = 5;

	public int background_limpid_flag01 = 0;

	public int action_first_flag = 1;

	/**
	 * item_touch_flag01 is 1 only for a press, so item_find01 reacts to presses and not to moves
	 * or lifts; item_touch_x/y hold the first pointer's position in layout units.
	 */
	public int item_touch_flag01 = 0;
	public int item_touch_x      = 0;
	public int item_touch_y      = 0;

        /**
         * One row per pointer: column 0 marks whether pointer 0's press started inside the showing
         * board, columns 1 and 2 hold the latest layout point and columns 3 and 4 the one before
         * it. Only rows 0 to pointer_max - 1 are written by onTouchEvent.
         */
        int[][] touchxy = new int[touchxy_max][6];

        /**
         * Full alpha, used for the white background and as the top of every fade.
         */
        private int fade_max                   =  255;

	/**
	 * 1 while the start menu shows; start_first_flag makes its next frame clear the selection.
	 */
	private int start_menu_flag  = 1;
	private int start_first_flag = 1;
	private int start_item_select01  = touchxy_max;

	private int word_color01     = 5;
	private int word_color02     = 5;
	private int word_color_step  = 5;

	private int start_fade_in_count = start_fade_in_count_default;

	/**
	 * Loaded in onCreate because the start menu is the first screen drawn.
	 */
	private Drawable start_item_pic01[] = new Drawable[12];
	private int start_light_item[]      = new int[1];

	/**
	 * Item table format shared by every screen: {left, top, width, height, label x offset, label
	 * baseline offset}. Row 4 here covers x 300 to 499 and y 320 to 399, and its label is drawn at
	 * (325, 373). The row index is the case that open_screen01 takes.
	 */
	private int[][] start_item01 = {
		{0, 240, 150, 80, 15, 53}, {150, 240, 150, 80, 15, 53}, {0, 320, 150, 80, 15, 53},
		{150, 320, 150, 80, 15, 53}, {300, 320, 200, 80, 25, 53}, {500, 320, 150, 80, 15, 53},
		{650, 320, 150, 80, 15, 53}, {0, 400, 150, 80, 15, 53}, {150, 400, 150, 80, 15, 53},
		{300, 400, 200, 80, 25, 53}, {500, 400, 150, 80, 15, 53}, {650, 400, 150, 80, 15, 53},
	};

	/**
	 * One label per start_item01 row, in the same order.
	 */
	private String[] start_item_str = {
		"\u5b57\u6bcd\u6717\u8bfb", "\u5c0f\u5c0f\u753b\u5bb6",
		"\u5927\u5199\u7b14\u753b", "\u5927\u5199\u95ee\u7b54", "\u5927\u5199\u731c\u5c0f\u5199",
		"\u8d5e\u52a9\u5b66\u5802", "\u597d\u5eb7\u63a8\u8350", "\u5c0f\u5199\u7b14\u753b",
		"\u5c0f\u5199\u95ee\u7b54", "\u5c0f\u5199\u731c\u5927\u5199", "\u97f3\u4e50\u97f3\u6548",
		"\u79bb\u5f00\u5b66\u5802",
	};

	/**
	 * Returns a value from bottom to top inclusive. top is raised by one so that the remainder
	 * covers both ends. Example: getRandom(0, 25) takes the remainder mod 26, which gives 0 to 25.
	 * top must not be below bottom: top equal to bottom - 1 divides by zero. The result is also
	 * left in random_function, and a new Random is built on every call.
	 */
	final  int  getRandom(int bottom,int top)
	{
		top++;

		random_function = (Math.abs(new Random().nextInt())%(top-bottom))+bottom;
		if (random_function == top)
			random_function--;

		return (random_function);
	}  	

	/**
	 * Replaces the player with a new looping one for music_name after freeing the old one; it runs
	 * only while music_enable is 1, so onResume keeps music silent once the player has switched it
	 * off.
	 */
	private void play_music(int music_name)
	{
		if(music_enable == 1)
		{
			try{
				// The old player is reset and released before create so only one player at a time
				// holds the audio; an IllegalStateException from any step is printed and ends the
				// swap there.
				music_mp01.reset();
				music_mp01.release();
				music_mp01 = MediaPlayer.create(this,music_name);
				music_mp01.setLooping(true);
				music_mp01.start();
			}
			catch(IllegalStateException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Icons on the music screen move once per tick of the 70 ms counter.
	 */
	private static final int icon_move_count_set         =  1;

	/**
	 * Box the music icon bounces in, checked by icon_turn01 against its top-left corner.
	 */
	private static final int music_limit_left = 80;
	private static final int music_limit_up   =250;
	private static final int music_limit_right=708;
	private static final int music_limit_down =310;

	/**
	 * Box the sound icon bounces in.
	 */
	private static final int sound_limit_left = 300;
	private static final int sound_limit_up   =  69;
	private static final int sound_limit_right=730;
	private static final int sound_limit_down =232;

	/**
	 * Toggled between 1 and 0 by music_press01; sound_enable gates every call of play_sound01.
	 */
	private int music_enable      = 1;
	int         sound_enable      = 1;

	private static final int music_pic_x      = 60;
	private static final int music_pic_y      = 60;

	private static final int sound_pic_x      = 60;
	private static final int sound_pic_y      = 60;

	/**
	 * Icon start points, restored each time the music screen is entered.
	 */
	private static final int music_addr_x_set =510;
	private static final int music_addr_y_set =310;

	private static final int sound_addr_x_set =610;
	private static final int sound_addr_y_set =232;

	public int x_cursor_temp = 0;
	public int y_cursor_temp = 0;

	private int music_zoom    =  0;	
	private int sound_zoom    =  0;

	/**
	 * music_draw01 steps the icons when time_vary_70ms has moved at least icon_move_count past
	 * icon_move_time_record.
	 */
	private int icon_move_count       = icon_move_count_set;
	private int icon_move_time_record = 0;

	private int music_addr_x  = music_addr_x_set;
	private int music_addr_y  = music_addr_y_set;
	private int sound_addr_x  = sound_addr_x_set;
	private int sound_addr_y  = sound_addr_y_set;

	/**
	 * Per-step moves of each icon; icon_turn01 flips a sign at the edge of its box.
	 */
	private int music_move_x  = 10;
	private int music_move_y  =  2;
	private int sound_move_x  = 20;
	private int sound_move_y  = 20;

	private int sound_pic_degree =  0;

	/**
	 * Music screen state: music_load_flag loads its pictures once, and music_first_flag resets
	 * icons and selection on each entry.
	 */
	private int music_fade_in_count    = music_fade_in_count_default;
	private int music_item_count       = 0;
	private int music_item_time_record = 0;
	private int music_menu_flag        = 0;
	private int music_load_flag        = 1;
	private int music_first_flag       = 1;
	private int music_item_select01    = touchxy_max;

	private Drawable music_item_pic01[] = new Drawable[3];
	/**
	 * Row 0 toggles music, row 1 toggles sound effects, row 2 returns to the start menu.
	 */
	private int[][] music_item01 = {
		{400, 390, 80, 80, 37, 63}, {500, 390, 80, 80, 37, 63}, {600, 390, 80, 80, 37, 63},
	};

	public int grid_x = 80;
	public int grid_y = 80; 

	public int  gridx_size   = 80; 
	public int  gridy_size   = 80; 
/*===============================================================================*/	
	private static final int en_word_max        =26;           //英文a-z共26個字的資料

	/**
	 * The white set is the normal look; the reader draws the pink one for the letter being read.
	 */
	private Drawable[][] en_white_pic = new Drawable[2][en_word_max];
	private Drawable[][] en_pink_pic  = new Drawable[2][en_word_max];

	/**
	 * Which row of letter pictures the reader shows, 0 or 1; en_word_together 1 shows both side by
	 * side instead.
	 */
	private int en_word_select   = 0;
	private int en_word_together = 0;
/*--------------------------------------------------------------------------------------------------*/
	private static final int en_pic_x                     = 67;
	private static final int en_pic_y                     = 80;
	private static final int en_len_x                     =110;
	private static final int en_len_y                     =73;
	private static final int en_word_x_set                = 50;
	private static final int en_word_y_set                = 65;

	private int en_word_x        = en_word_x_set;
	private int en_word_y        = en_word_y_set;

	/**
	 * Index of the letter being read, 0 to 25.
	 */
	private int read_count       = 0;
	private int read_count_temp  = 0;

	/**
	 * multiple_time sets the reading pace and stays 1 or more; read_state is 1 while reading;
	 * read_state_count is the tick gap, 4 * 2 = 8 ticks or about 0.8 s at the start; voc_play_flag
	 * asks the next frame to play the current letter.
	 */
	public int multiple_time     = 4;
	public  int  read_state     =  0;  
	public int read_state_count = multiple_time * read_state_count_set;
	public int read_time_record = 0;
	public int voc_play_flag    = 0;
	public int voice_select     = 0;

	/**
	 * Row 0 holds the 26 sound-pool ids loaded in onCreate, indexed by letter; the reader and the
	 * boards' voice row play them.
	 */
	private int[][] en_voice = new int[2][en_word_max];

	/**
	 * Rows the reader lights: the idle or running control, the letter style chosen and the last
	 * row pressed.
	 */
	private int read_light_item[] = new int[3];

//-----------------------------------------------------------------------
	private static final int operate_blackboard_left      =508;
	private static final int operate_blackboard_up        = 78;
	private static final int operate_blackboard_right     =781;
	private static final int operate_blackboard_down      =361;

//-----------------------------------------------------------------------
	private int pass_voice [] = new int [5];
	private int fail_voice [] = new int [5];
//-----------------------------------------------------------------------

	private  int          [][] chapter_background_pic ={

		{R.drawable.lowercase_tbl_a00, R.drawable.lowercase_tbl_b00,},      
		{R.drawable.lowercase_tbl_a01, R.drawable.lowercase_tbl_b01,},        
		{R.drawable.lowercase_tbl_a02, R.drawable.lowercase_tbl_b02,},        
		{R.drawable.lowercase_tbl_a03, R.drawable.lowercase_tbl_b03,},           
		{R.drawable.lowercase_tbl_a04, R.drawable.lowercase_tbl_b04,},        
		{R.drawable.lowercase_tbl_a05, R.drawable.lowercase_tbl_b05,},        
		{R.drawable.lowercase_tbl_a06, R.drawable.lowercase_tbl_b06,},        
		{R.drawable.lowercase_tbl_a07, R.drawable.lowercase_tbl_b07,},  
		{R.drawable.lowercase_tbl_a08, R.drawable.lowercase_tbl_b08,},        
		{R.drawable.lowercase_tbl_a09, R.drawable.lowercase_tbl_b09,},        
		{R.drawable.lowercase_tbl_a10, R.drawable.lowercase_tbl_b10,},  
		{R.drawable.lowercase_tbl_a11, R.drawable.lowercase_tbl_b11,},  
		{R.drawable.lowercase_tbl_a12, R.drawable.lowercase_tbl_b12,},        
		{R.drawable.lowercase_tbl_a13, R.drawable.lowercase_tbl_b13,},        
		{R.drawable.lowercase_tbl_a14, R.drawable.lowercase_tbl_b14,},        
		{R.drawable.lowercase_tbl_a15, R.drawable.lowercase_tbl_b15,},        
		{R.drawable.lowercase_tbl_a16, R.drawable.lowercase_tbl_b16,},        
		{R.drawable.lowercase_tbl_a17, R.drawable.lowercase_tbl_b17,},        
		{R.drawable.lowercase_tbl_a18, R.drawable.lowercase_tbl_b18,},        
		{R.drawable.lowercase_tbl_a19, R.drawable.lowercase_tbl_b19,},        
		{R.drawable.lowercase_tbl_a20, R.drawable.lowercase_tbl_b20,},        
		{R.drawable.lowercase_tbl_a21, R.drawable.lowercase_tbl_b21,},        
		{R.drawable.lowercase_tbl_a22, R.drawable.lowercase_tbl_b22,},        
		{R.drawable.lowercase_tbl_a23, R.drawable.lowercase_tbl_b23,},        
		{R.drawable.lowercase_tbl_a24, R.drawable.lowercase_tbl_b24,},        
		{R.drawable.lowercase_tbl_a25, R.drawable.lowercase_tbl_b25,},//25        

	};
	/**
	 * Seven lit rows of the chapter board, filled by stroke_draw01; like operate_background_pic,
	 * chapter_background_pic gives two template pictures per letter, column 0 drawn while the
	 * guide toggle is 0 and column 1 while it is 1.
	 */
	private int    chapter_item_light[]         = new int [7];

////////////////////////////

	private int adv_ex_start = 0;

	public int adv_ex_state = 0;

	public int adv_ex_time_count  = 0;
	public int adv_ex_time_record = 0;
//--------------------------

/////////////////////////////////

	private int talk_word_index       = 0;
	/**
	 * Talk quiz state. talk_state01 packs these fields, with talk_item_set as the review toggle,
	 * into the shared quiz array and writes it back; talk_ex_index holds the shuffled letter order
	 * and talk_ex_error_record the wrong letters, with talk_ex_error_count as the next free slot.
	 */
	private int talk_item_light[]     = new int[3];
	private int talk_ex_index[]       = new int[en_word_max];
	private int talk_ex_start         = 0;
	private int talk_ex_respond_flag  = 0;
	private int new_talk_ex_flag      = 0;
	private int talk_ex_count         = 0;
	private int talk_ex_score01       = 0;
	private int talk_ex_select        = 0;
	private int talk_ex_get_limit     = talk_ex_index.length - 1;
	public  int talk_ex_state         = 0;
	public  int talk_ex_time_count    = 0;
	public  int talk_ex_time_record   = 0;
	private int talk_ex_error_count   = 0;
	private int talk_ex_error_x       = talk_ex_error_x_set;
	private int talk_ex_error_y       = talk_ex_error_y_set;
	private int talk_ex_error_record[] = new int[100];

	private int talk_first_flag       = 1;
	private int talk_load_flag        = 1;
	private int talk_menu_flag        = 0;
	private int talk_item_select01    = touchxy_max;
	private int talk_fade_in_count    = talk_fade_in_count_default;
	/**
	 * Six control pictures plus one key picture drawn in every answer cell; length - 1 = 6 is the
	 * control row count handed to the quiz helpers.
	 */
	private Drawable talk_item_pic01[] = new Drawable[7];
	private int talk_item_set         = 0;

	/**
	 * Rows 0 to 5 are controls and rows 6 to 31 the 26 letter cells, so letter k sits at row 6 +
	 * k.
	 */
	private int[][] talk_item01 = {
		{0, 380, 127, 100, 27, 63}, {127, 380, 127, 100, 27, 63},
		{254, 380, 126, 100, 27, 63}, {520, 396, 70, 84, 15, 55}, {590, 396, 70, 84, 17, 55},
		{660, 396, 140, 84, 34, 55}, {380, 60, 70, 84, 5, 45}, {450, 60, 70, 84, 5, 45},
		{520, 60, 70, 84, 5, 45}, {590, 60, 70, 84, 5, 45}, {660, 60, 70, 84, 5, 45}, {730, 60, 70, 84, 5, 45},
		{380, 144, 70, 84, 5, 45}, {450, 144, 70, 84, 5, 45}, {520, 144, 70, 84, 5, 45},
		{590, 144, 70, 84, 5, 45}, {660, 144, 70, 84, 5, 45}, {730, 144, 70, 84, 5, 45},
		{380, 228, 70, 84, 5, 45}, {450, 228, 70, 84, 5, 45}, {520, 228, 70, 84, 5, 45},
		{590, 228, 70, 84, 5, 45}, {660, 228, 70, 84, 5, 45}, {730, 228, 70, 84, 5, 45},
		{380, 312, 70, 84, 5, 45}, {450, 312, 70, 84, 5, 45}, {520, 312, 70, 84, 5, 45},
		{590, 312, 70, 84, 5, 45}, {660, 312, 70, 84, 5, 45}, {730, 312, 70, 84, 5, 45},
		{380, 396, 70, 84, 5, 45}, {450, 396, 70, 84, 5, 45},
	};

	/**
	 * talk_draw01 lowercases these on first load, so the cells show a to z.
	 */
	private String[] talk_item_str = {
		"\u5f00\u59cb", "\u8ba2\u6b63", "\u9000\u51fa", "\uff1c", "\uff1e", "\u4f5c\u7b54",
		"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
		"V", "W", "X", "Y", "Z",
	};

/////////////////////////////////

	private int say_word_index        = 0;
	/**
	 * Say quiz state in the same layout as the talk fields, with say_prompt_flag as the hint
	 * toggle.
	 */
	private int say_question_flag     = 0;
	private int say_question          = 0;
	private int say_prompt_flag       = 0;
	private int say_item_light[]      = new int[3];
	private int say_ex_index[]        = new int[en_word_max];
	private int say_ex_start          = 0;
	private int say_ex_respond_flag   = 0;
	private int new_say_ex_flag       = 0;
	private int say_ex_count          = 0;
	private int say_ex_score01        = 0;
	private int say_ex_select         = 0;
	private int say_ex_get_limit      = say_ex_index.length - 1;
	public  int say_ex_state          = 0;
	public  int say_ex_time_count     = 0;
	public  int say_ex_time_record    = 0;
	private int say_ex_error_count    = 0;
	private int say_ex_error_record[] = new int[100];

	private int say_first_flag        = 1;
	private int say_load_flag         = 1;
	private int say_menu_flag         = 0;
	private int say_item_select01     = touchxy_max;
	private int say_fade_in_count     = say_fade_in_count_default;
	/**
	 * Four control pictures plus the key picture for the 26 cells.
	 */
	private Drawable say_item_pic01[] = new Drawable[5];
	private int say_item_set          = 0;

	/**
	 * Rows 0 to 3 are controls and rows 4 to 29 answer cells in four columns; cell k, labelled k +
	 * 1, is row 4 + k.
	 */
	private int[][] say_item01 = {
		{0, 400, 166, 80, 29, 53}, {167, 400, 166, 80, 29, 53}, {334, 400, 166, 80, 29, 53},
		{650, 420, 150, 60, 21, 43}, {500, 60, 75, 60, 5, 45}, {575, 60, 75, 60, 5, 45},
		{650, 60, 75, 60, 5, 45}, {725, 60, 75, 60, 5, 45}, {500, 120, 75, 60, 5, 45},
		{575, 120, 75, 60, 5, 45}, {650, 120, 75, 60, 5, 45}, {725, 120, 75, 60, 5, 45},
		{500, 180, 75, 60, 5, 45}, {575, 180, 75, 60, 5, 45}, {650, 180, 75, 60, 5, 45},
		{725, 180, 75, 60, 5, 45}, {500, 240, 75, 60, 5, 45}, {575, 240, 75, 60, 5, 45},
		{650, 240, 75, 60, 5, 45}, {725, 240, 75, 60, 5, 45}, {500, 300, 75, 60, 5, 45},
		{575, 300, 75, 60, 5, 45}, {650, 300, 75, 60, 5, 45}, {725, 300, 75, 60, 5, 45},
		{500, 360, 75, 60, 5, 45}, {575, 360, 75, 60, 5, 45}, {650, 360, 75, 60, 5, 45},
		{725, 360, 75, 60, 5, 45}, {500, 420, 75, 60, 5, 45}, {575, 420, 75, 60, 5, 45},
	};

	/**
	 * The cells carry numbers because this quiz is answered by number: letter index 2 is answered
	 * by the cell labelled 3, which is row 6.
	 */
	private String[] say_item_str = {
		"\u5f00\u3000\u59cb", "\u63d0\u3000\u793a", "\u9000\u3000\u51fa",
		"\u4f5c\u3000\u7b54", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
		"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26",
	};

/////////////////////////////////

	private int ask_word_index        = 0;
	/**
	 * Ask quiz state, laid out as the say fields; the ask quiz shows row 1 of the letter pictures.
	 */
	private int ask_question_flag     = 0;
	private int ask_question          = 0;
	private int ask_prompt_flag       = 0;
	private int ask_item_light[]      = new int[3];
	private int ask_ex_index[]        = new int[en_word_max];
	private int ask_ex_start          = 0;
	private int ask_ex_respond_flag   = 0;
	private int new_ask_ex_flag       = 0;
	private int ask_ex_count          = 0;
	private int ask_ex_score01        = 0;
	private int ask_ex_select         = 0;
	private int ask_ex_get_limit      = ask_ex_index.length - 1;
	public  int ask_ex_state          = 0;
	public  int ask_ex_time_count     = 0;
	public  int ask_ex_time_record    = 0;
	private int ask_ex_error_count    = 0;
	private int ask_ex_error_record[] = new int[100];

	private int ask_first_flag        = 1;
	private int ask_load_flag         = 1;
	private int ask_menu_flag         = 0;
	private int ask_item_select01     = touchxy_max;
	private int ask_fade_in_count     = ask_fade_in_count_default;
	private Drawable ask_item_pic01[] = new Drawable[5];
	private int ask_item_set          = 0;

	private int[][] ask_item01 = {
		{0, 400, 166, 80, 29, 53}, {167, 400, 166, 80, 29, 53}, {334, 400, 166, 80, 29, 53},
		{650, 420, 150, 60, 21, 43}, {500, 60, 75, 60, 5, 45}, {575, 60, 75, 60, 5, 45},
		{650, 60, 75, 60, 5, 45}, {725, 60, 75, 60, 5, 45}, {500, 120, 75, 60, 5, 45},
		{575, 120, 75, 60, 5, 45}, {650, 120, 75, 60, 5, 45}, {725, 120, 75, 60, 5, 45},
		{500, 180, 75, 60, 5, 45}, {575, 180, 75, 60, 5, 45}, {650, 180, 75, 60, 5, 45},
		{725, 180, 75, 60, 5, 45}, {500, 240, 75, 60, 5, 45}, {575, 240, 75, 60, 5, 45},
		{650, 240, 75, 60, 5, 45}, {725, 240, 75, 60, 5, 45}, {500, 300, 75, 60, 5, 45},
		{575, 300, 75, 60, 5, 45}, {650, 300, 75, 60, 5, 45}, {725, 300, 75, 60, 5, 45},
		{500, 360, 75, 60, 5, 45}, {575, 360, 75, 60, 5, 45}, {650, 360, 75, 60, 5, 45},
		{725, 360, 75, 60, 5, 45}, {500, 420, 75, 60, 5, 45}, {575, 420, 75, 60, 5, 45},
	};

	private String[] ask_item_str = {
		"\u5f00\u3000\u59cb", "\u63d0\u3000\u793a", "\u9000\u3000\u51fa",
		"\u4f5c\u3000\u7b54", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
		"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26",
	};

/////////////////////////////////

	private int recommend_first_flag       = 1;
	/**
	 * Recommend screen state: recommend_table_select is the category row, 0 to 9, and
	 * recommend_light_item[0] the chosen game as an index into recommend_game_name and
	 * software_url.
	 */
	private int recommend_load_flag        = 1;
	private int recommend_table_select     = 0;
	private int recommend_item_touch_flag  = 0;
	private int recommend_menu_flag        = 0;
	private int recommend_item_select01    = touchxy_max;
	private int recommend_fade_in_count    = recommend_fade_in_count_default;
	private int recommend_light_item[]     = new int[2];
	private Drawable recommend_item_pic01[] = new Drawable[14];

	/**
	 * Rows 0 to 9 are the category column, 160 wide and 48 high each; row 10 opens the chosen
	 * game's link, rows 11 and 12 step the choice back and forth, and row 13 returns to the start
	 * menu.
	 */
	private int[][] recommend_item01 = {
		{0, 0, 160, 48, 15, 35}, {0, 48, 160, 48, 15, 35}, {0, 96, 160, 48, 15, 35},
		{0, 144, 160, 48, 15, 35}, {0, 192, 160, 48, 15, 35}, {0, 240, 160, 48, 15, 35},
		{0, 288, 160, 48, 15, 35}, {0, 336, 160, 48, 15, 35}, {0, 384, 160, 48, 15, 35},
		{0, 432, 160, 48, 15, 35}, {160, 420, 200, 60, 15, 41}, {360, 420, 160, 60, 15, 41},
		{520, 420, 160, 60, 15, 41}, {680, 420, 120, 60, 15, 41},
	};

	private String[] recommend_item_str = {
		"\u5e7c \u6559 \u7c7b", "\u6ce8 \u97f3 \u7c7b", "\u82f1 \u6587 \u7c7b",
		"\u6570 \u5b66 \u7c7b", "\u65e5 \u6587 \u7c7b", "\u6e38 \u620f \u7c7b", "\u57fa \u6d4b \u7c7b",
		"\u7ec3 \u4e60 \u7c3f", "\u7740 \u8272 \u672c", "\u5176 \u4ed6 \u7c7b", "\u524d \u5f80 \u4e0b \u8f7d",
		"\u4e0a \u4e00 \u4e2a", "\u4e0b \u4e00 \u4e2a", "\u9000  \u51fa",
	};

	/**
	 * Game names in category order; recommend_game_first01 marks where each category starts.
	 */
	private String[] recommend_game_name = {
		"\u52a8  \u7269  \u5c0f  \u5b66  \u5802",
		"\u6c34  \u679c  \u5c0f  \u5b66  \u5802", "123 \u6570 \u5b57 \u5c0f \u5b66 \u5802",
		"123 \u6570 \u6570 \u5c0f \u5b66 \u5802", "\u65f6  \u949f  \u5c0f  \u5b66  \u5802",
		"\u989c  \u8272  \u5c0f  \u5b66  \u5802", "\u5f62  \u72b6  \u5c0f  \u5b66  \u5802",
		"\u6ce8\u97f3\u7b26\u53f7\u5c0f\u5b66\u5802", "\u6ce8\u97f3\u5b66\u5802\u300a\u53d1\u97f3\u7bc7\u300b",
		"\u6ce8\u97f3\u5b66\u5802\u300a\u6e38\u4e50\u7bc7\u300b",
		"ABC\u82f1\u6587\u5b57\u6bcd\u5c0f\u5b66\u5802 - \u57fa\u7840\u7bc7",
		"ABC\u82f1\u6587\u5b57\u6bcd\u5c0f\u5b66\u5802 - \u6e38\u4e50\u7bc7",
		"ABC\u82f1\u6587\u5b57\u6bcd\u5c0f\u5b66\u5802-\u4e66\u5199\u4f53\u7bc7",
		"KK \u97f3\u6807\u5c0f\u5b66\u5802", "KK \u97f3\u6807\u5c0f\u5b66\u5802\u300a\u53d1\u97f3\u7bc7\u300b",
		"KK \u97f3\u6807\u5c0f\u5b66\u5802\u300a\u8303\u4f8b\u7bc7\u300b",
		"\u82f1\u6587\u6570\u5b57\u5c0f\u5b66\u5802", "\u82f1\u6587\u5e8f\u6570\u5c0f\u5b66\u5802",
		"\u4e5d\u4e5d\u4e58\u6cd5\u5c0f\u5b66\u5802", "\u52a0  \u6cd5  \u5c0f  \u5b66  \u5802",
		"\u51cf  \u6cd5  \u5c0f  \u5b66  \u5802", "\u4e58  \u6cd5  \u5c0f  \u5b66  \u5802",
		"\u9664  \u6cd5  \u5c0f  \u5b66  \u5802", "\u56db\u5219\u8fd0\u7b97\u5c0f\u5b66\u5802",
		"\u5206\u6570\u5c0f\u5b66\u5802\u300a\u57fa\u7840\u7bc7\u300b",
		"\u5206\u6570\u5c0f\u5b66\u5802\u300a\u8fdb\u9636\u7bc7\u300b",
		"\u5206\u6570\u52a0\u6cd5\u5c0f\u5b66\u5802", "\u5206\u6570\u51cf\u6cd5\u5c0f\u5b66\u5802",
		"\u5206\u6570\u4e58\u6cd5\u5c0f\u5b66\u5802", "\u5206\u6570\u9664\u6cd5\u5c0f\u5b66\u5802",
		"\u4e94\u5341\u97f3\u5c0f\u5b66\u5802\u300a\u5e73\u5047\u540d\u7bc7\u300b",
		"\u4e94\u5341\u97f3\u5c0f\u5b66\u5802\u300a\u7247\u5047\u540d\u7bc7\u300b",
		"\u9ec4\u8272\u5c0f\u9e2d\u6e38\u53f0\u6e7e", "\u9ec4\u8272\u5c0f\u9e2d\u706b\u5c71\u5371\u673a",
		"\u4e09\u56fd\u5fd7\u300a\u8349\u8239\u501f\u7bad\u300b", "\u5723\u8bde\u62fc\u56fe\u6e38\u4e50\u56ed",
		"\u52a8\u7269\u62fc\u56fe\u6e38\u4e50\u56ed", "\u6c34\u679c\u62fc\u56fe\u6e38\u4e50\u56ed",
		"ABC \u82f1\u6587\u5b57\u6bcd\u987a\u5e8f\u6392\u5217\u6bd4\u8d5b",
		"101\u56fd\u4e2d\u57fa\u6d4b\u56fd\u6587\u79d1", "101\u56fd\u4e2d\u57fa\u6d4b\u82f1\u8bed\u79d1",
		"101\u56fd\u4e2d\u57fa\u6d4b\u6570\u5b66\u79d1", "101\u56fd\u4e2d\u57fa\u6d4b\u793e\u4f1a\u79d1",
		"101\u56fd\u4e2d\u57fa\u6d4b\u81ea\u7136\u79d1", "\u6ce8\u97f3\u7b26\u53f7\u7ec3\u4e60\u7c3f",
		"ABC\u82f1\u6587\u5b57\u6bcd\u7ec3\u4e60\u7c3f", "\u65e5\u6587\u4e94\u5341\u97f3\u7ec3\u4e60\u7c3f",
		"123\u6570\u5b57\u7ec3\u4e60\u7c3f", "\u4e00\u4e8c\u4e09\u4e2d\u6587\u6570\u5b57\u7ec3\u4e60\u7c3f",
		"\u58f9\u8d30\u53c2\u4e2d\u6587\u5927\u5199\u6570\u5b57\u7ec3\u4e60\u7c3f",
		"\u52a8\u7269\u7740\u8272\u672c", "\u6ce8\u97f3\u7b26\u53f7\u7740\u8272\u672c",
		"\u4e24\u5cb8\u7528\u8bed\u5c0f\u5b66\u5802\u300a3C\u7bc7\u300b",
		"\u4e24\u5cb8\u7528\u8bed\u5c0f\u5b66\u5802\u300a\u996e\u98df\u7bc7\u300b",
		"\u4e24\u5cb8\u7528\u8bed\u5c0f\u5b66\u5802\u300a\u8d2d\u7269\u7bc7\u300b",
	};

	/**
	 * Links at the same index as recommend_game_name.
	 */
	private String[] software_url = {
		"https://play.google.com/store/apps/details?id=com.free.animal.school.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fruit.school.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.number2word.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.count123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.clock.time.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.color.identify.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.shape.identify.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mps.word.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mps.pronounce.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mps.game.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.word.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.arrange.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.script.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.kk.phonetic.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.kk.pronounce.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.kk.example.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.en2number.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.en2ordinal.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mul99tab.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.add123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.sub123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.mul123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.div123.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.four.arithmetic.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.base.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.advanced.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.add.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.sub.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.mul.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fraction.div.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.jp.hiragana.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.jp.katakana.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.duck2taiwan.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.duck2collect.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.arrow2ship.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.xmas.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.animal.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.fruit.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.abc.jigsaw.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2chinese101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2english101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2math101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2society101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.test2nature101.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.mpsbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.enbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.jpbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.numberbook.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.cht123book.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.big123book.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.coloration.animal.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.ex.coloration.mps.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.diff.strait3c.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.diff.straitfood.cht.v1",
		"https://play.google.com/store/apps/details?id=com.free.diff.straitshopping.cht.v1",
	};

/////////////////////////////////

	private int support_menu_flag        = 0;
	/**
	 * Support screen state; rows below support_url.length open links and the row after them goes
	 * back.
	 */
	private int support_first_flag       = 1;
	private int support_load_flag        = 1;
	private int support_item_select01    = touchxy_max;
	private int support_fade_in_count    = support_fade_in_count_default;
	private Drawable support_item_pic01[] = new Drawable[4];
	private int support_light_item[]     = new int[1];

	/**
	 * Rows 0 to 2 open the matching support_url entry and row 3 returns to the start menu.
	 */
	private int[][] support_item01 = {
		{0, 420, 200, 60, 7, 41}, {200, 420, 200, 60, 7, 41}, {400, 420, 200, 60, 7, 41},
		{600, 420, 200, 60, 7, 41},
	};

	private String[] support_item_str = {
		"\u8d5e\u52a9\u6a21\u5f0f\u4e00", "\u8d5e\u52a9\u6a21\u5f0f\u4e8c",
		"\u8d5e\u52a9\u6a21\u5f0f\u4e09", "\u9000\u51fa\u79bb\u5f00",
	};

	private String[] support_url = {
		"https://play.google.com/store/apps/details?id=com.thanks.your.support.cht.v1",
		"https://play.google.com/store/apps/details?id=com.thanks.your.support.cht.v2",
		"https://play.google.com/store/apps/details?id=com.thanks.your.support.cht.v3",
	};

///////////////////////////

	private int    operate_pen_color       = Color.BLUE;
	/**
	 * Capital board state; operate_state01 packs pen colour, pen width, clear request, letter
	 * index, guide toggle and first flag into the array the stroke helpers use.
	 */
	private int    operate_pen_size        = 12;
	private int    operate_blackboard_clear   =  0;
	private int    operate_background_index =  0;
	private int    operate_teach            =  0;

	/**
	 * Two template pictures per letter: stroke_draw01 draws template_ids[letter][guide], column 0
	 * while the guide toggle is 0 and column 1 while it is 1.
	 */
	private  int  [][] operate_background_pic ={
		{R.drawable.capital_tbl_a00, R.drawable.capital_tbl_b00,},      
		{R.drawable.capital_tbl_a01, R.drawable.capital_tbl_b01,},        
		{R.drawable.capital_tbl_a02, R.drawable.capital_tbl_b02,},        
		{R.drawable.capital_tbl_a03, R.drawable.capital_tbl_b03,},           
		{R.drawable.capital_tbl_a04, R.drawable.capital_tbl_b04,},        
		{R.drawable.capital_tbl_a05, R.drawable.capital_tbl_b05,},        
		{R.drawable.capital_tbl_a06, R.drawable.capital_tbl_b06,},        
		{R.drawable.capital_tbl_a07, R.drawable.capital_tbl_b07,},  
		{R.drawable.capital_tbl_a08, R.drawable.capital_tbl_b08,},        
		{R.drawable.capital_tbl_a09, R.drawable.capital_tbl_b09,},        
		{R.drawable.capital_tbl_a10, R.drawable.capital_tbl_b10,},  
		{R.drawable.capital_tbl_a11, R.drawable.capital_tbl_b11,},  
		{R.drawable.capital_tbl_a12, R.drawable.capital_tbl_b12,},        
		{R.drawable.capital_tbl_a13, R.drawable.capital_tbl_b13,},        
		{R.drawable.capital_tbl_a14, R.drawable.capital_tbl_b14,},        
		{R.drawable.capital_tbl_a15, R.drawable.capital_tbl_b15,},        
		{R.drawable.capital_tbl_a16, R.drawable.capital_tbl_b16,},        
		{R.drawable.capital_tbl_a17, R.drawable.capital_tbl_b17,},        
		{R.drawable.capital_tbl_a18, R.drawable.capital_tbl_b18,},        
		{R.drawable.capital_tbl_a19, R.drawable.capital_tbl_b19,},        
		{R.drawable.capital_tbl_a20, R.drawable.capital_tbl_b20,},        
		{R.drawable.capital_tbl_a21, R.drawable.capital_tbl_b21,},        
		{R.drawable.capital_tbl_a22, R.drawable.capital_tbl_b22,},        
		{R.drawable.capital_tbl_a23, R.drawable.capital_tbl_b23,},        
		{R.drawable.capital_tbl_a24, R.drawable.capital_tbl_b24,},        
		{R.drawable.capital_tbl_a25, R.drawable.capital_tbl_b25,},//25        
	};
	private int     operate_item_light[]         = new int [7];

	private int operate_first_flag        = 1;
	private int operate_load_flag         = 1;
	private int operate_menu_flag         = 0;
	private int operate_item_select01     = touchxy_max;
	private int operate_fade_in_count     = operate_fade_in_count_default;
	/**
	 * Fourteen control pictures and one key picture for the 26 letter cells.
	 */
	private Drawable operate_item_pic01[] = new Drawable[15];
	private int operate_item_set          = 0;

	/**
	 * Rows 0 to 2 pick the pen colour, 3 and 4 set the guide toggle to 1 or 0, 5 plays the letter,
	 * 6 clears, 7 goes back, 9 to 11 pick widths 12, 8 and 4, 12 and 13 step the letter, and rows
	 * 14 to 39 choose letter row - 14. Row 8 has no action.
	 */
	private int[][] operate_item01 = {
		{0, 380, 90, 100, 9, 65}, {90, 380, 90, 100, 9, 65}, {180, 380, 90, 100, 9, 65},
		{270, 380, 130, 100, 29, 65}, {400, 380, 130, 100, 29, 65}, {530, 380, 90, 100, 9, 65},
		{620, 380, 90, 100, 9, 65}, {710, 380, 90, 100, 9, 65}, {0, 0, 100, 60, 13, 45},
		{100, 0, 50, 60, 6, 45}, {150, 0, 50, 60, 6, 45}, {200, 0, 50, 60, 6, 45}, {350, 300, 70, 80, 15, 55},
		{420, 300, 70, 80, 17, 55}, {0, 60, 70, 80, 5, 45}, {70, 60, 70, 80, 5, 45}, {140, 60, 70, 80, 5, 45},
		{210, 60, 70, 80, 5, 45}, {280, 60, 70, 80, 5, 45}, {350, 60, 70, 80, 5, 45}, {420, 60, 70, 80, 5, 45},
		{0, 140, 70, 80, 5, 45}, {70, 140, 70, 80, 5, 45}, {140, 140, 70, 80, 5, 45}, {210, 140, 70, 80, 5, 45},
		{280, 140, 70, 80, 5, 45}, {350, 140, 70, 80, 5, 45}, {420, 140, 70, 80, 5, 45},
		{0, 220, 70, 80, 5, 45}, {70, 220, 70, 80, 5, 45}, {140, 220, 70, 80, 5, 45}, {210, 220, 70, 80, 5, 45},
		{280, 220, 70, 80, 5, 45}, {350, 220, 70, 80, 5, 45}, {420, 220, 70, 80, 5, 45},
		{0, 300, 70, 80, 5, 45}, {70, 300, 70, 80, 5, 45}, {140, 300, 70, 80, 5, 45}, {210, 300, 70, 80, 5, 45},
		{280, 300, 70, 80, 5, 45},
	};

	private String[] operate_item_str = {
		"\u84dd\u8272", "\u7eff\u8272", "\u7ea2\u8272", "\u663e\u793a\u6559\u5b66",
		"\u9690\u85cf\u6559\u5b66", "\u53d1\u97f3", "\u6e05\u9664", "\u79bb\u5f00", "\u7c89\u7b14", "\u7c97",
		"\u4e2d", "\u7ec6", "\uff1c", "\uff1e", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
		"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
	};

//////////////////////////////

	public  int  random_temp01  = 0;

	public  int  position_x1         = 10;
	public  int  position_y1         = 20;
	public  int  position_x2         = 70;
	public  int  position_y2         = 20;

	/**
	 * Pointers mapped per event, capped at pointer_max.
	 */
	public  int  pointerCount           =  0;
	public  int  pointer_max            =  3;
//-------------------------------
/*===============================================================================*/
/*===============================================================================*/
	public int screen_width   = 320;
	public int screen_height  = 240;
	public int final_width    = 0;
	public int final_height   = 0;
	public int screen_left    = 0;
	public int screen_top     = 0;
	public int screen_right   = 0;
	public int screen_bottom  = 0;

/*===============================================================================*/

	public int touch_count    =   0;
	/**
	 * Last result of getRandom.
	 */
	private int random_function = 0;
//---------------------------------------------------------------------------------------------------------------

/////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////
	private static final int chapter_blackboard_left    = 508;
	/**
	 * Chapter board rectangle, the same as the capital board's.
	 */
	private static final int chapter_blackboard_up      =  78;

	private static final int chapter_blackboard_right   = 781;
	private static final int chapter_blackboard_down    = 361;

        private int chapter_pen_color       = Color.BLUE;
        /**
         * Chapter board state, packed by chapter_state01 in the same order as the capital board's.
         */
        private int chapter_pen_size        = 12;
	private int chapter_blackboard_clear  =  0;
	private int chapter_background_index =  0;
	private int chapter_teach            =  0;

	private int chapter_menu_flag         = 0;
	private int chapter_first_flag        = 1;
	private int chapter_load_flag         = 1;
	private int chapter_item_select01     = touchxy_max;
	private int chapter_fade_in_count     = chapter_fade_in_count_default;
	private Drawable chapter_item_pic01[] = new Drawable[15];
	private int chapter_item_set          = 0;

	/**
	 * Same layout and row actions as operate_item01.
	 */
	private int[][] chapter_item01 = {
		{0, 380, 90, 100, 9, 65}, {90, 380, 90, 100, 9, 65}, {180, 380, 90, 100, 9, 65},
		{270, 380, 130, 100, 29, 65}, {400, 380, 130, 100, 29, 65}, {530, 380, 90, 100, 9, 65},
		{620, 380, 90, 100, 9, 65}, {710, 380, 90, 100, 9, 65}, {0, 0, 100, 60, 13, 45},
		{100, 0, 50, 60, 6, 45}, {150, 0, 50, 60, 6, 45}, {200, 0, 50, 60, 6, 45}, {350, 300, 70, 80, 15, 55},
		{420, 300, 70, 80, 17, 55}, {0, 60, 70, 80, 5, 45}, {70, 60, 70, 80, 5, 45}, {140, 60, 70, 80, 5, 45},
		{210, 60, 70, 80, 5, 45}, {280, 60, 70, 80, 5, 45}, {350, 60, 70, 80, 5, 45}, {420, 60, 70, 80, 5, 45},
		{0, 140, 70, 80, 5, 45}, {70, 140, 70, 80, 5, 45}, {140, 140, 70, 80, 5, 45}, {210, 140, 70, 80, 5, 45},
		{280, 140, 70, 80, 5, 45}, {350, 140, 70, 80, 5, 45}, {420, 140, 70, 80, 5, 45},
		{0, 220, 70, 80, 5, 45}, {70, 220, 70, 80, 5, 45}, {140, 220, 70, 80, 5, 45}, {210, 220, 70, 80, 5, 45},
		{280, 220, 70, 80, 5, 45}, {350, 220, 70, 80, 5, 45}, {420, 220, 70, 80, 5, 45},
		{0, 300, 70, 80, 5, 45}, {70, 300, 70, 80, 5, 45}, {140, 300, 70, 80, 5, 45}, {210, 300, 70, 80, 5, 45},
		{280, 300, 70, 80, 5, 45},
	};

	private String[] chapter_item_str = {
		"\u84dd\u8272", "\u7eff\u8272", "\u7ea2\u8272", "\u663e\u793a\u6559\u5b66",
		"\u9690\u85cf\u6559\u5b66", "\u53d1\u97f3", "\u6e05\u9664", "\u79bb\u5f00", "\u7c89\u7b14", "\u7c97",
		"\u4e2d", "\u7ec6", "\uff1c", "\uff1e", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
		"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
	};

//////////////////////////////////////////////////////////////////////////
	private int    marker_pen_color        = Color.WHITE;
	/**
	 * Painter state: pen colour and width, a pending clear, and the eraser mode, which strokes in
	 * the board colour instead of the pen colour.
	 */
	private int    marker_pen_size         = 3;
	private int    marker_blackboard_clear  =  0; 
	private int    marker_blackboard_eraser =  0; 

	/**
	 * Lit rows: the pen colour's swatch, eraser or pen mode, the width and the last row pressed.
	 */
	private int marker_item_light[]       = new int[4];
	private int marker_first_flag         = 1;
	private int marker_load_flag          = 1;
	private int marker_menu_flag          = 0;
	private int marker_item_select01      = touchxy_max;
	private int marker_fade_in_count      = marker_fade_in_count_default;
	private Drawable marker_item_pic01[]  = new Drawable[17];

	/**
	 * Rows 0 to 9 are colour swatches, 10 the eraser, 11 clears, 12 goes back, 13 returns to the
	 * pen, and 14 to 16 pick widths 9, 6 and 3.
	 */
	private int[][] marker_item01 = {
		{0, 420, 50, 60, 13, 45}, {50, 420, 50, 60, 13, 45}, {100, 420, 50, 60, 13, 45},
		{150, 420, 50, 60, 13, 45}, {200, 420, 50, 60, 13, 45}, {250, 420, 50, 60, 13, 45},
		{300, 420, 50, 60, 13, 45}, {350, 420, 50, 60, 13, 45}, {400, 420, 50, 60, 13, 45},
		{450, 420, 50, 60, 13, 45}, {500, 420, 100, 60, 10, 45}, {600, 420, 100, 60, 10, 45},
		{700, 420, 100, 60, 10, 45}, {0, 0, 100, 60, 10, 45}, {100, 0, 50, 60, 5, 45}, {150, 0, 50, 60, 5, 45},
		{200, 0, 50, 60, 5, 45},
	};

	/**
	 * The first ten labels are one glyph, drawn again in its swatch colour by marker_draw01.
	 */
	private String[] marker_item_str = {
		"\u25cf", "\u25cf", "\u25cf", "\u25cf", "\u25cf", "\u25cf", "\u25cf", "\u25cf",
		"\u25cf", "\u25cf", "\u677f\u64e6", "\u6e05\u9664", "\u79bb\u5f00", "\u7c89\u7b14", "\u7c97", "\u4e2d",
		"\u7ec6",
	};

	/**
	 * Swatch colours as ARGB, indexed by swatch row.
	 */
	private int marker_color[] = {Color.RED, 0xFFFF6100, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE, 0xFFA020F0, 0xFFA0522D, 0xFFFFC0CB};

//////////////////////////////////////////////////////////////////////////

	private int story_first_flag        = 1;
	/**
	 * Reader screen state.
	 */
	private int story_load_flag         = 1;
	private int story_menu_flag         = 0;
	private int story_item_select01     = touchxy_max;
	private int story_fade_in_count     = story_fade_in_count_default;
	private Drawable story_item_pic01[] = new Drawable[8];

	/**
	 * Rows 0 to 7, acted on by story_press01.
	 */
	private int[][] story_item01 = {
		{0, 380, 100, 100, 14, 65}, {100, 380, 100, 100, 14, 65},
		{200, 380, 100, 100, 14, 63}, {300, 380, 100, 100, 14, 63}, {400, 380, 100, 100, 14, 65},
		{500, 380, 100, 100, 14, 65}, {600, 380, 100, 100, 14, 63}, {700, 380, 100, 100, 14, 63},
	};

	private String[] story_item_str = {
		"\u5f00\u59cb", "\u505c\u6b62", "\u5927\u5199", "\u5c0f\u5199", "\u5927\u5c0f",
		"\u589e\u52a0", "\u51cf\u5c11", "\u9000\u51fa",
	};

//////////////////////////////////////////////////////////////////////////

	private int game_exit_fade_in_count     = game_exit_fade_in_count_default;
	/**
	 * Exit prompt state.
	 */
	private int game_exit_flag              = 0;
	private int game_exit_load_flag         = 1;
	private int game_exit_first_flag        = 1;
	private int game_exit_item_select01     = touchxy_max;
	private Drawable game_exit_item_pic01[] = new Drawable[3];

	/**
	 * Row 0 leaves the app, row 1 returns to the start menu, row 2 opens the recommend screen.
	 */
	private int[][] game_exit_item01 = {
		{600, 130, 80, 80, 37, 63}, {600, 220, 80, 80, 37, 63},
		{600, 310, 80, 80, 37, 63},
	};

//////////////////////////////////////////////////////////////////////////

	private int guess_word_index        = 0;
	/**
	 * Guess quiz state, laid out as the talk fields with guess_item_set as the review toggle.
	 */
	private int guess_ex_index[]        = new int[en_word_max];
	private int guess_ex_start          = 0;
	private int guess_ex_respond_flag   = 0;
	private int new_guess_ex_flag       = 0;
	private int guess_ex_count          = 0;
	private int guess_ex_score01        = 0;
	private int guess_ex_select         = 0;
	private int guess_ex_get_limit      = guess_ex_index.length - 1;
	public  int guess_ex_state          = 0;
	public  int guess_ex_time_count     = 0;
	public  int guess_ex_time_record    = 0;
	private int guess_ex_error_count    = 0;
	private int guess_ex_error_x        = guess_ex_error_x_set;
	private int guess_ex_error_y        = guess_ex_error_y_set;
	private int guess_ex_error_record[] = new int[100];
	private int guess_item_light[]      = new int[3];

	private int guess_first_flag        = 1;
	private int guess_load_flag         = 1;
	private int guess_menu_flag         = 0;
	private int guess_item_select01     = touchxy_max;
	private int guess_fade_in_count     = guess_fade_in_count_default;
	/**
	 * Six control pictures plus the key picture.
	 */
	private Drawable guess_item_pic01[] = new Drawable[7];
	private int guess_item_set          = 0;

	/**
	 * Same layout as talk_item01: letter k at row 6 + k.
	 */
	private int[][] guess_item01 = {
		{0, 380, 127, 100, 27, 63}, {127, 380, 127, 100, 27, 63},
		{254, 380, 126, 100, 27, 63}, {520, 396, 70, 84, 15, 55}, {590, 396, 70, 84, 17, 55},
		{660, 396, 140, 84, 34, 55}, {380, 60, 70, 84, 5, 45}, {450, 60, 70, 84, 5, 45},
		{520, 60, 70, 84, 5, 45}, {590, 60, 70, 84, 5, 45}, {660, 60, 70, 84, 5, 45}, {730, 60, 70, 84, 5, 45},
		{380, 144, 70, 84, 5, 45}, {450, 144, 70, 84, 5, 45}, {520, 144, 70, 84, 5, 45},
		{590, 144, 70, 84, 5, 45}, {660, 144, 70, 84, 5, 45}, {730, 144, 70, 84, 5, 45},
		{380, 228, 70, 84, 5, 45}, {450, 228, 70, 84, 5, 45}, {520, 228, 70, 84, 5, 45},
		{590, 228, 70, 84, 5, 45}, {660, 228, 70, 84, 5, 45}, {730, 228, 70, 84, 5, 45},
		{380, 312, 70, 84, 5, 45}, {450, 312, 70, 84, 5, 45}, {520, 312, 70, 84, 5, 45},
		{590, 312, 70, 84, 5, 45}, {660, 312, 70, 84, 5, 45}, {730, 312, 70, 84, 5, 45},
		{380, 396, 70, 84, 5, 45}, {450, 396, 70, 84, 5, 45},
	};

	private String[] guess_item_str = {
		"\u5f00\u59cb", "\u8ba2\u6b63", "\u9000\u51fa", "\uff1c", "\uff1e",
		"\u4f5c\u7b54", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
		"R", "S", "T", "U", "V", "W", "X", "Y", "Z",
	};

	int[][] number_voice = new int[3][20];

	public int glisten_time_count  = 0;
	public int glisten_time_record = 0;

//////////////////////////////////////////////////////////////////////////

	private MediaPlayer           music_mp01       = null;

	/**
	 * Pool for every short sound, up to 20 at once on the music stream; load returns an id
	 * straight away while decoding goes on in the background.
	 */
	SoundPool                     sound_pool01 =null;
	int  touch_sound02                 = 0;

	/**
	 * Round-end sounds: good_sound01 when every question was right, oil_sound01 otherwise.
	 */
	private int                       good_sound01        = 0;
	private int                       oil_sound01         = 0;

//-------------------------------------------------------

	private int  time_count01    =  60;

	/**
	 * timerTask02 lowers time_count01 once a second while time_state is 1. The time_vary_*
	 * counters only rise, one per tick of their timer, and screens pace themselves on the
	 * difference between two readings.
	 */
	private int  time_state      =   1;
	private int  time_vary_sec   =   0;
	private int  time_vary_70ms  =   0;
	private int  time_vary_100ms =   0;

	/**
	 * Daemon timers, so they don't keep the process alive; onCreate schedules timers 2 to 4 and
	 * onDestroy cancels all four.
	 */
	Timer timer01 = new Timer(true);
	Timer timer02 = new Timer(true);
	Timer timer03 = new Timer(true);
	Timer timer04 = new Timer(true);

	/**
	 * Order matters here: the title bar has to go before any content is set, the scale must be
	 * known before the first frame, and the surface must be set before setupAds layers the banner
	 * over it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		

		// requestWindowFeature only takes effect before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Tick counters for seconds, 100 ms and 70 ms, each starting 10 ms from now.
		timer02.schedule(new timerTask02(),10,1000);
		timer03.schedule(new timerTask03(),10, 100);		
		timer04.schedule(new timerTask04(),10,  70);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics  screen_info = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screen_info);

		screen_width  = screen_info.widthPixels;
		screen_height = screen_info.heightPixels;

		// 20 px of height are kept free; the offsets below add them back at the top.
		screen_height -= 20;

		// For a 1280 by 720 display: height 700, width_ratio 1.6 and height_ratio about 1.458, so
		// height limits the scale.
		width_ratio  = screen_width /(float)fix_screen_width;                            
		height_ratio = screen_height/(float)fix_screen_height;                           

		if(width_ratio < height_ratio)
		{
			// Width-limited: the layout sits flush left and at the bottom. For 1080 by 1920:
			// height 1900, ratio 1.35, scaled height 648, top 1900 - 648 + 20 = 1272.
			common_ratio = width_ratio;

			screen_left = 0;                                            
			screen_top  = screen_height - (int)(fix_screen_height*common_ratio);
			screen_top += 20;
		}
		else if(height_ratio< width_ratio)
		{
			// Height-limited: the layout sits 20 px down and is centred across. In the 1280 by 720
			// case the scaled width is (int)(800 * 1.458) = 1166 and left is (1280 - 1166) / 2 =
			// 57.
			common_ratio = height_ratio;

			screen_top  = 20;                                           
			screen_left = (screen_width - (int)(fix_screen_width*common_ratio))/2;
		}

		else
		{
			// Equal ratios: the layout fills the width, 20 px down.
			common_ratio = width_ratio;

			screen_left = 0;                                            
			screen_top  = 20;                                           
		}

		// Size of the layout on screen; onTouchEvent divides by the same common_ratio to map
		// touches back.
		final_width  = (int)(fix_screen_width*common_ratio);
		final_height = (int)(fix_screen_height*common_ratio);


		screen_right  = screen_left + final_width;
		screen_bottom = screen_top  + final_height;


		// No stroke is in progress for the first pointers.
		pointerCount = 0;        
		touchxy[0][0] = 0;
		touchxy[1][0] = 0;
		touchxy[2][0] = 0;

//////////////////////////////////////////////////////////////////////////
		music_mp01  = new MediaPlayer();
//////////////////////////////////////////////////////////////////////////
		sound_pool01         = new SoundPool(20,AudioManager.STREAM_MUSIC,5);


		// Only the returned ids are kept; play_sound01 takes them.
		touch_sound02    = sound_pool01.load(this,R.raw.touch_sound02,1);

		good_sound01     = sound_pool01.load(this,R.raw.good01,1);

		oil_sound01      = sound_pool01.load(this,R.raw.oil01 ,1);

		// Letter voices, row 0, indexed by letter.
		en_voice[0][0]= sound_pool01.load(this,R.raw.number_voc_a00,1);
		en_voice[0][1]= sound_pool01.load(this,R.raw.number_voc_a01,1);
		en_voice[0][2]= sound_pool01.load(this,R.raw.number_voc_a02,1);
		en_voice[0][3]= sound_pool01.load(this,R.raw.number_voc_a03,1);
		en_voice[0][4]= sound_pool01.load(this,R.raw.number_voc_a04,1);  
		en_voice[0][5]= sound_pool01.load(this,R.raw.number_voc_a05,1);
		en_voice[0][6]= sound_pool01.load(this,R.raw.number_voc_a06,1);
		en_voice[0][7]= sound_pool01.load(this,R.raw.number_voc_a07,1);
		en_voice[0][8]= sound_pool01.load(this,R.raw.number_voc_a08,1);
		en_voice[0][9]= sound_pool01.load(this,R.raw.number_voc_a09,1);  
		en_voice[0][10]= sound_pool01.load(this,R.raw.number_voc_a10,1);
		en_voice[0][11]= sound_pool01.load(this,R.raw.number_voc_a11,1);
		en_voice[0][12]= sound_pool01.load(this,R.raw.number_voc_a12,1);
		en_voice[0][13]= sound_pool01.load(this,R.raw.number_voc_a13,1);
		en_voice[0][14]= sound_pool01.load(this,R.raw.number_voc_a14,1);
		en_voice[0][15]= sound_pool01.load(this,R.raw.number_voc_a15,1);
		en_voice[0][16]= sound_pool01.load(this,R.raw.number_voc_a16,1);
		en_voice[0][17]= sound_pool01.load(this,R.raw.number_voc_a17,1);
		en_voice[0][18]= sound_pool01.load(this,R.raw.number_voc_a18,1);
		en_voice[0][19]= sound_pool01.load(this,R.raw.number_voc_a19,1);
		en_voice[0][20]= sound_pool01.load(this,R.raw.number_voc_a20,1);
		en_voice[0][21]= sound_pool01.load(this,R.raw.number_voc_a21,1);
		en_voice[0][22]= sound_pool01.load(this,R.raw.number_voc_a22,1);
		en_voice[0][23]= sound_pool01.load(this,R.raw.number_voc_a23,1);
		en_voice[0][24]= sound_pool01.load(this,R.raw.number_voc_a24,1);
		en_voice[0][25]= sound_pool01.load(this,R.raw.number_voc_a25,1);

		number_voice[2][0]= sound_pool01.load(this,R.raw.number_voc_c00, 1);
		number_voice[2][1]= sound_pool01.load(this,R.raw.number_voc_c01, 1);
		number_voice[2][2]= sound_pool01.load(this,R.raw.number_voc_c02, 1);
		number_voice[2][3]= sound_pool01.load(this,R.raw.number_voc_c03, 1);
		number_voice[2][4]= sound_pool01.load(this,R.raw.number_voc_c04, 1);
		number_voice[2][5]= sound_pool01.load(this,R.raw.number_voc_c05, 1);
		number_voice[2][6]= sound_pool01.load(this,R.raw.number_voc_c06, 1);
		number_voice[2][7]= sound_pool01.load(this,R.raw.number_voc_c07, 1);
		number_voice[2][8]= sound_pool01.load(this,R.raw.number_voc_c08, 1);
		number_voice[2][9]= sound_pool01.load(this,R.raw.number_voc_c09, 1);
		number_voice[2][10]= sound_pool01.load(this,R.raw.number_voc_c10,1);              

		number_voice[2][12]= sound_pool01.load(this,R.raw.number_voc_c12,1);              
		number_voice[2][13]= sound_pool01.load(this,R.raw.number_voc_c13,1);              
		number_voice[2][17]= sound_pool01.load(this,R.raw.number_voc_c17,1);              

		// Answer voices for quiz_answer01.
		pass_voice [0]= sound_pool01.load(this,R.raw.pass_voc_a00,1);
		pass_voice [1]= sound_pool01.load(this,R.raw.pass_voc_a01,1);
		pass_voice [2]= sound_pool01.load(this,R.raw.pass_voc_a02,1);
		pass_voice [3]= sound_pool01.load(this,R.raw.pass_voc_a03,1);
		pass_voice [4]= sound_pool01.load(this,R.raw.pass_voc_a04,1);

		fail_voice [0]= sound_pool01.load(this,R.raw.fail_voc_a00,1);
		fail_voice [1]= sound_pool01.load(this,R.raw.fail_voc_a01,1);
		fail_voice [2]= sound_pool01.load(this,R.raw.fail_voc_a02,1);
		fail_voice [3]= sound_pool01.load(this,R.raw.fail_voc_a03,1);
		fail_voice [4]= sound_pool01.load(this,R.raw.fail_voc_a04,1);


		// A SurfaceView with draw overridden serves as the game loop: each draw renders a frame
		// and posts the next.
		setContentView(new SurfaceView(this) 
		{
			{ setWillNotDraw(false); }

			// setWillNotDraw(false) in the initializer is what lets this draw run, since a
			// SurfaceView skips drawing by default.
			@Override
			public void draw(Canvas canvas)
			{
				if((canvas != null) && (clear_screen  == 1))                            // 將canvas 底色設為白色
					canvas.drawColor(Color.WHITE);

				// The white fill happens on the first frame only; later frames rely on each screen
				// painting its own white background through draw_items01.
				if(clear_screen == 1)
				{
					clear_screen  = 0;
					action_first_flag = 1;
				}

				// save and restore confine the translate and scale to this frame's drawing.
				canvas.save();

				// map the fixed 800x480 layout onto the screen area
				canvas.translate(screen_left,screen_top);
				canvas.scale((float)common_ratio,(float)common_ratio);

				// Screens draw in layout units; the transform maps (0, 0) to (screen_left,
				// screen_top) and multiplies by common_ratio.
				KMOActivity.this.onDraw(canvas);

				canvas.restore();
				// Schedules the next frame in 70 ms, so frames follow one another for as long as
				// the view keeps drawing.
				postInvalidateDelayed(70);
			}
		});

		setupAds();

		// Pictures every quiz needs, and the start menu's buttons, which the first frame needs.
		white_color_pic01 = getDrawable(R.drawable.white_color01);
		clock_pic01       = getDrawable(R.drawable.clock01);
		flag_pic01        = getDrawable(R.drawable.flag01);
		say_pass_pic01    = getDrawable(R.drawable.pass01);
		say_fail_pic01    = getDrawable(R.drawable.fail01);
		ask_pass_pic01    = getDrawable(R.drawable.pass01);
		ask_fail_pic01    = getDrawable(R.drawable.fail01);
		load_pics01(start_item_pic01, R.drawable.button01, R.drawable.button01);
	}

	private void setupAds() {
		// Wrap-content params with right gravity put the banner at the top right, over the
		// surface.
		FrameLayout.LayoutParams oParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT);

		// Create the adView	
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Add the AdView to the view hierarchy.
		addContentView(mAdView,oParams);

		// Start loading the ad in the background.
		mAdView.loadAd(new AdRequest.Builder().build());
	}	

	/**
	 * Labels and lit marks of every item table, in layout units.
	 */
	private Paint item_paint01 = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Every sound of the app plays here, and only while sound_enable is 1.
	 */
	private void play_sound01(int sound_id)
	{
		// Full volume on both sides, priority 0, no loop, normal rate.
		if(sound_enable == 1)
			sound_pool01.play(sound_id,1,1,0,0,1);
	}

	/**
	 * Stops only a playing player; play_music builds a new player rather than restarting a stopped
	 * one.
	 */
	private void stop_music01()
	{
		if(music_mp01.isPlaying())
			music_mp01.stop();
	}

	/**
	 * Starts the background music whenever the activity comes forward, unless music was switched
	 * off.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		play_music(R.raw.bg_music01);
	}

	/**
	 * Music stops before the activity leaves the foreground.
	 */
	@Override
	protected void onPause()
	{
		stop_music01();
		super.onPause();
	}

	/**
	 * Cancels the four timers and frees the player, the sound pool and the banner, so that no
	 * thread outlives this instance.
	 */
	@Override
	protected void onDestroy()
	{
		timer01.cancel();
		timer02.cancel();
		timer03.cancel();
		timer04.cancel();
		music_mp01.release();
		sound_pool01.release();
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * Every slot but the last gets control_id; the last gets key_id, which serves every key cell
	 * where the table has one more row than pictures.
	 */
	private void load_pics01(Drawable[] pics, int control_id, int key_id)
	{
		// For say_item_pic01, with 5 slots, slots 0 to 3 get control_id and slot 4 gets key_id.
		for(int r = 0; r < pics.length; r++)
			pics[r] = getDrawable((r < pics.length - 1) ? control_id : key_id);
	}

	/**
	 * The alpha of a screen's pictures while its fade count rises to its set value.
	 */
	private int fade_alpha01(int fade_in_count, int fade_in_count_set)
	{
		// Integer math: count 8 of 15 gives 8 * 255 / 15 = 136.
		return fade_in_count * fade_max / fade_in_count_set;
	}

	/**
	 * Bounds and alpha are set on every call because one drawable is drawn at many places per
	 * frame, such as the key picture in each answer cell.
	 */
	private void draw_pic01(Canvas canvas, Drawable pic, int left, int top, int width, int height, int alpha)
	{
		pic.setBounds(left, top, left + width, top + height);
		pic.setAlpha(alpha);
		pic.draw(canvas);
	}

	/**
	 * Draws each row of an item table: its picture (the last one for every key cell), its label,
	 * and a mark over a lit row: the row pressed or one of light.
	 */
	private void draw_items01(Canvas canvas, Drawable[] pics, int[][] items, String[] strs, int alpha, int select, int[] light)
	{
		// The full-layout white picture wipes the previous frame before the items go on.
		draw_pic01(canvas, white_color_pic01, 0, 0, fix_screen_width, fix_screen_height, fade_max);
		item_paint01.setTextSize(26);
		for(int r = 0; r < items.length; r++)
		{
			// Rows past the end of the picture array take its last picture: talk row 20 draws
			// pics[6].
			draw_pic01(canvas, pics[Math.min(r, pics.length - 1)], items[r][0], items[r][1], items[r][2], items[r][3], alpha);
			item_paint01.setColor(Color.BLACK);
			if(strs != null)
				canvas.drawText(strs[r], items[r][0] + items[r][4], items[r][1] + items[r][5], item_paint01);
			// A row is lit when it is the one pressed or appears in light; entries of 255 match no
			// row.
			boolean lit = (r == select);
			for(int l = 0; (light != null) && (l < light.length); l++)
				lit |= (light[l] == r);
			// Translucent orange overlay on lit rows.
			item_paint01.setColor(0x60FF8000);
			if(lit)
				canvas.drawRect(items[r][0], items[r][1], items[r][0] + items[r][2], items[r][1] + items[r][3], item_paint01);
		}
	}

	/**
	 * The row of items under the press at item_touch_x/y, 255 for none. A row found plays
	 * touch_sound02.
	 */
	private int item_find01(int[][] items)
	{
		// Boxes are half-open: on the start menu x 149 hits row 0 and x 150 row 1. The first
		// matching row wins, and while item_touch_flag01 is 0 the loop doesn't run.
		for(int r = 0; (item_touch_flag01 == 1) && (r < items.length); r++)
			if((item_touch_x >= items[r][0]) && (item_touch_x < items[r][0] + items[r][2])
				&& (item_touch_y >= items[r][1]) && (item_touch_y < items[r][1] + items[r][3]))
			{
				play_sound01(touch_sound02);
				return r;
			}
		return touchxy_max;
	}

	/**
	 * Maps each pointer to layout units, keeping its last point in touchxy[p][3..4], and hands the
	 * event to the showing screen: a press on its items, a move to its board.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only the masked action is kept, so a second finger going down counts as neither a press
		// nor a lift.
		getAction_value = event.getActionMasked();
		// Only the first pointer_max pointers are mapped; rows beyond keep their old values.
		pointerCount    = Math.min(event.getPointerCount(), pointer_max);
		for(int p = 0; p < pointerCount; p++)
		{
			// The old point is kept before the new one is written, so board_stroke01 can draw from
			// one to the other.
			touchxy[p][3] = touchxy[p][1];
			touchxy[p][4] = touchxy[p][2];
			// Undoes the draw transform: in the 1280 by 720 example, raw x 657 gives (657 - 57) /
			// 1.458, about 411.
			touchxy[p][1] = (int)((event.getX(p) - screen_left) / common_ratio);
			touchxy[p][2] = (int)((event.getY(p) - screen_top) / common_ratio);
		}
		item_touch_x      = touchxy[0][1];
		item_touch_y      = touchxy[0][2];
		touch_down        = (getAction_value == MotionEvent.ACTION_DOWN) ? 1 : 0;
		touch_up          = (getAction_value == MotionEvent.ACTION_UP) ? 1 : 0;
		item_touch_flag01 = touch_down;
		// Every event, moves included, goes to the screen handler; presses find items, moves draw
		// strokes.
		screen_touch01();
		// Consumes the event so the moves and the lift that follow keep arriving.
		return true;
	}

	/**
	 * Opens start menu row's screen, as the start menu does: row 11 is the exit screen.
	 */
	private void open_screen01(int row)
	{
		// The menu and prompt flags are dropped so the new screen's flag is the one set; its first
		// flag makes its next frame reset it, and its fade restarts.
		start_menu_flag = 0;
		game_exit_flag  = 0;
		switch(row)
		{
			case 0: story_menu_flag = 1; story_first_flag = 1; story_fade_in_count = story_fade_in_count_default; break;
			case 1: marker_menu_flag = 1; marker_first_flag = 1; marker_fade_in_count = marker_fade_in_count_default; break;
			case 2: operate_menu_flag = 1; operate_first_flag = 1; operate_fade_in_count = operate_fade_in_count_default; break;
			case 3: say_menu_flag = 1; say_first_flag = 1; say_fade_in_count = say_fade_in_count_default; break;
			case 4: talk_menu_flag = 1; talk_first_flag = 1; talk_fade_in_count = talk_fade_in_count_default; break;
			case 5: support_menu_flag = 1; support_first_flag = 1; support_fade_in_count = support_fade_in_count_default; break;
			case 6: recommend_menu_flag = 1; recommend_first_flag = 1; recommend_fade_in_count = recommend_fade_in_count_default; break;
			case 7: chapter_menu_flag = 1; chapter_first_flag = 1; chapter_fade_in_count = chapter_fade_in_count_default; break;
			case 8: ask_menu_flag = 1; ask_first_flag = 1; ask_fade_in_count = ask_fade_in_count_default; break;
			case 9: guess_menu_flag = 1; guess_first_flag = 1; guess_fade_in_count = guess_fade_in_count_default; break;
			case 10: music_menu_flag = 1; music_first_flag = 1; music_fade_in_count = music_fade_in_count_default; break;
			// start_menu_flag is set back first so onKeyDown takes its start-menu branch for Back
			// and opens the exit prompt.
			default: start_menu_flag = 1; onKeyDown(KeyEvent.KEYCODE_BACK, null); break;
		}
	}

	/**
	 * The press goes to the screen whose flag is 1.
	 */
	private void screen_touch01()
	{
		// Checked in the same order as onDraw, so a press goes to the screen that is showing.
		if(start_menu_flag == 1)
		{
			start_item_select01 = item_find01(start_item01);
			if(start_item_select01 != touchxy_max)
				open_screen01(start_item_select01);
		}
		else if(game_exit_flag == 1)
		{
			game_exit_item_select01 = item_find01(game_exit_item01);
			// Row 0 stops the music and finishes the activity, row 1 returns to the start menu,
			// row 2 opens the recommend screen (start row 6).
			if(game_exit_item_select01 == 0)
			{
				stop_music01();
				finish();
			}
			else if(game_exit_item_select01 == 1)
				onKeyDown(KeyEvent.KEYCODE_MENU, null);
			else if(game_exit_item_select01 == 2)
				open_screen01(6);
		}
		else if(story_menu_flag == 1)
			story_press01(story_item_select01 = item_find01(story_item01));
		else if(operate_menu_flag == 1)
		{
			// Board screens draw strokes first, for moves, then run a press through stroke_press01
			// on a snapshot of their state and write the result back.
			board_stroke01(operate_blackboard_bitmap01, operate_blackboard_left, operate_blackboard_up, operate_blackboard_right,
				operate_blackboard_down, operate_pen_color, operate_pen_size);
			operate_state01(stroke_press01(operate_item_select01 = item_find01(operate_item01), operate_state01()));
		}
		else if(chapter_menu_flag == 1)
		{
			board_stroke01(chapter_blackboard_bitmap01, chapter_blackboard_left, chapter_blackboard_up, chapter_blackboard_right,
				chapter_blackboard_down, chapter_pen_color, chapter_pen_size);
			chapter_state01(stroke_press01(chapter_item_select01 = item_find01(chapter_item01), chapter_state01()));
		}
		else if(marker_menu_flag == 1)
		{
			// In eraser mode the stroke is drawn in the board colour.
			board_stroke01(marker_blackboard_bitmap01, marker_blackboard_left, marker_blackboard_up, marker_blackboard_right,
				marker_blackboard_down, (marker_blackboard_eraser == 1) ? marker_board_color01 : marker_pen_color, marker_pen_size);
			marker_press01(marker_item_select01 = item_find01(marker_item01));
		}
		else if(say_menu_flag == 1)
			say_state01(quiz_press01(say_item_select01 = item_find01(say_item01), say_normal_item, say_ex_index, say_ex_get_limit,
				say_ex_error_record, say_state01()));
		else if(ask_menu_flag == 1)
			ask_state01(quiz_press01(ask_item_select01 = item_find01(ask_item01), ask_normal_item, ask_ex_index, ask_ex_get_limit,
				ask_ex_error_record, ask_state01()));
		else if(talk_menu_flag == 1)
			talk_state01(quiz_press01(talk_item_select01 = item_find01(talk_item01), talk_item_pic01.length - 1, talk_ex_index,
				talk_ex_get_limit, talk_ex_error_record, talk_state01()));
		else if(guess_menu_flag == 1)
			guess_state01(quiz_press01(guess_item_select01 = item_find01(guess_item01), guess_item_pic01.length - 1, guess_ex_index,
				guess_ex_get_limit, guess_ex_error_record, guess_state01()));
		else if(music_menu_flag == 1)
			music_press01(music_item_select01 = item_find01(music_item01));
		else if(recommend_menu_flag == 1)
			recommend_press01(recommend_item_select01 = item_find01(recommend_item01));
		else if(support_menu_flag == 1)
		{
			// A miss, 255, is neither below 3 nor equal to it, so nothing happens.
			support_item_select01 = item_find01(support_item01);
			if(support_item_select01 < support_url.length)
				open_url01(support_url[support_item_select01]);
			else if(support_item_select01 == support_url.length)
				onKeyDown(KeyEvent.KEYCODE_MENU, null);
		}
	}

	/**
	 * The letter pictures of the reading screen and the quizzes, loaded on the first showing of
	 * either: row 0 the capitals, row 1 the lowercase letters.
	 */
	private void load_letters01()
	{
		// The loop starts at 52, doing nothing, once [0][0] is loaded, so whichever screen shows
		// first loads the letters and the rest reuse them. Names are looked up at run time: w = 27
		// gives "_b01", stored at [1][1].
		for(int w = (en_white_pic[0][0] == null) ? 0 : en_word_max * 2; w < en_word_max * 2; w++)
		{
			String name = ((w < en_word_max) ? "_a" : "_b") + String.format("%02d", w % en_word_max);
			en_white_pic[w / en_word_max][w % en_word_max] = getDrawable(getResources().getIdentifier("en_white" + name, "drawable", getPackageName()));
			en_pink_pic[w / en_word_max][w % en_word_max]  = getDrawable(getResources().getIdentifier("en_pink" + name, "drawable", getPackageName()));
		}
	}

	/**
	 * Row 0 starts reading from the first letter, 1 stops, 2 and 3 choose picture row 0 or 1, 4
	 * shows both, 5 and 6 lengthen or shorten the pause (never below 1), 7 goes back.
	 */
	private void story_press01(int row)
	{
		switch(row)
		{
			case 0: read_count = read_count_min; read_state = 1; voc_play_flag = 1; break;
			case 1: read_state = 0; break;
			case 2: en_word_select = 0; en_word_together = 0; break;
			case 3: en_word_select = 1; en_word_together = 0; break;
			case 4: en_word_together = 1; break;
			case 5: multiple_time++; break;
			case 6: multiple_time = Math.max(multiple_time - 1, 1); break;
			case 7: onKeyDown(KeyEvent.KEYCODE_MENU, null); break;
		}
		// Recomputed on every press, a miss included: multiple_time 5 gives 10 ticks, about 1 s
		// per letter.
		read_state_count = multiple_time * read_state_count_set;
	}

	/**
	 * While reading, the letter read_count is lit and its voice plays once; after read_state_count
	 * ticks of the 100 ms timer the next one comes, and after the last reading stops.
	 */
	private void story_draw01(Canvas canvas)
	{
		// Pictures load once; the first flag resets reading and selection on each entry.
		if(story_load_flag == 1)
		{
			load_pics01(story_item_pic01, R.drawable.button01, R.drawable.button01);
			load_letters01();
			story_load_flag = 0;
		}
		if(story_first_flag == 1)
		{
			story_item_select01 = touchxy_max;
			read_state          = 0;
			read_count          = read_count_min;
			story_first_flag    = 0;
		}
		// The voice plays on the frame after a start or an advance, and the time of that play
		// starts the gap.
		if((read_state == 1) && (voc_play_flag == 1))
		{
			play_sound01(en_voice[0][read_count]);
			read_time_record = time_vary_100ms;
			voc_play_flag    = 0;
		}
		else if((read_state == 1) && (time_vary_100ms - read_time_record >= read_state_count))
		{
			// After the gap the next letter comes; past letter 25 read_count hits 26, and reading
			// stops and goes back to 0.
			read_count++;
			voc_play_flag = 1;
			if(read_count >= read_count_max)
			{
				read_state = 0;
				read_count = read_count_min;
			}
		}
		// Lights row 0 while reading and row 1 while idle.
		read_light_item[0] = 1 - read_state;
		// Lights row 4 when both styles show, else row 2 or 3 for picture row 0 or 1.
		read_light_item[1] = (en_word_together == 1) ? 4 : 2 + en_word_select;
		read_light_item[2] = story_item_select01;
		int alpha = fade_alpha01(story_fade_in_count, story_fade_in_count_set);
		draw_items01(canvas, story_item_pic01, story_item01, story_item_str, alpha, story_item_select01, read_light_item);
		for(int w = 0; w < en_word_max; w++)
		{
			Drawable[][] pics = ((read_state == 1) && (w == read_count)) ? en_pink_pic : en_white_pic;
			int x = en_word_x + (w % 7) * en_len_x, y = en_word_y + (w / 7) * en_len_y;
			// Side by side, each half gets 67 / 2 = 33 px.
			if(en_word_together == 1)
			{
				draw_pic01(canvas, pics[0][w], x, y, en_pic_x / 2, en_pic_y, alpha);
				draw_pic01(canvas, pics[1][w], x + en_pic_x / 2, y, en_pic_x / 2, en_pic_y, alpha);
			}
			else
				draw_pic01(canvas, pics[en_word_select][w], x, y, en_pic_x, en_pic_y, alpha);
		}
		// The fade count rises to its set value and stays there.
		story_fade_in_count = Math.min(story_fade_in_count + 1, story_fade_in_count_set);
	}

	/**
	 * The dark board of the painter, which the eraser paints back.
	 */
	private static final int marker_board_color01 = 0xFF1E3C28;

	/**
	 * Board bitmaps live for the whole activity, so strokes stay across frames and across visits
	 * until a clear.
	 */
	private Bitmap operate_blackboard_bitmap01 = Bitmap.createBitmap(operate_blackboard_right - operate_blackboard_left,
		operate_blackboard_down - operate_blackboard_up, Bitmap.Config.ARGB_8888);
	private Bitmap chapter_blackboard_bitmap01 = Bitmap.createBitmap(chapter_blackboard_right - chapter_blackboard_left,
		chapter_blackboard_down - chapter_blackboard_up, Bitmap.Config.ARGB_8888);
	private Bitmap marker_blackboard_bitmap01  = Bitmap.createBitmap(marker_blackboard_right - marker_blackboard_left,
		marker_blackboard_down - marker_blackboard_up, Bitmap.Config.ARGB_8888);
	private Paint  stroke_paint01 = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * A stroke starts where a finger goes down inside the board, and each move draws a line on
	 * the board's bitmap from the last touch point to this one.
	 */
	private void board_stroke01(Bitmap board, int left, int up, int right, int down, int color, int size)
	{
		// A press decides, by where it lands, whether the moves after it draw; a stroke begun
		// outside the board draws nothing even when it comes in.
		if(touch_down == 1)
			touchxy[0][0] = ((item_touch_x >= left) && (item_touch_x < right) && (item_touch_y >= up) && (item_touch_y < down)) ? 1 : 0;
		else if((getAction_value == MotionEvent.ACTION_MOVE) && (touchxy[0][0] == 1))
		{
			stroke_paint01.setColor(color);
			stroke_paint01.setStrokeWidth(size);
			stroke_paint01.setStrokeCap(Paint.Cap.ROUND);
			// Points are shifted into bitmap space; parts of a line outside the bitmap are
			// clipped.
			new Canvas(board).drawLine(touchxy[0][3] - left, touchxy[0][4] - up, touchxy[0][1] - left, touchxy[0][2] - up, stroke_paint01);
		}
	}

	/**
	 * The rules of both letter stroke boards, on {pen_color, pen_size, blackboard_clear,
	 * background_index, teach}.
	 */
	private int[] stroke_press01(int row, int[] state)
	{
		// Rows 0 to 2 set the colour; 9 to 11 set width 12 - (row - 9) * 4, so row 10 gives 8.
		// Rows 3 and 4 set the guide toggle to 4 - row, 1 or 0. Row 5 plays the current letter, 6
		// asks for a clear, 7 goes back. A miss, 255, matches no row.
		if((row <= 2) || ((row >= 9) && (row <= 11)))
			state[(row <= 2) ? 0 : 1] = (row <= 2) ? new int[] {Color.BLUE, Color.GREEN, Color.RED}[row] : 12 - (row - 9) * 4;
		else if((row == 3) || (row == 4))
			state[4] = 4 - row;
		else if(row == 5)
			play_sound01(en_voice[0][state[3]]);
		else if(row == 6)
			state[2] = 1;
		else if(row == 7)
			onKeyDown(KeyEvent.KEYCODE_MENU, null);
		else if((row >= 12) && (row < 14 + en_word_max))
		{
			// Row 12 steps back with wrap (letter 0 becomes 25), row 13 forward (25 becomes 0),
			// and rows 14 to 39 pick letter row - 14; a new letter also clears the strokes.
			state[3] = (row == 12) ? (state[3] + en_word_max - 1) % en_word_max : (row == 13) ? (state[3] + 1) % en_word_max : row - 14;
			state[2] = 1;
		}
		return state;
	}

	/**
	 * Draws a letter stroke board on its state {pen_color, pen_size, blackboard_clear,
	 * background_index, teach, first_flag}: entering sets letter A, guide hidden, blue, width 12
	 * and no strokes; then its items with the colour, guide, width and letter in force lit, the
	 * template scaled into the board and the strokes over it. A pending clear wipes the strokes.
	 */
	private int[] stroke_draw01(Canvas canvas, Drawable[] pics, int[][] items, String[] strs, int alpha, int select,
		int[] light, int[][] template_ids, Bitmap board, int left, int up, int[] state)
	{
		// The defaults replace the state on the first frame only, since their first flag is 0;
		// their clear request wipes strokes left from an earlier visit.
		if(state[5] == 1)
			state = new int[] {Color.BLUE, 12, 1, 0, 0, 0};
		// Each light inverts the press rule: width 8 lights row 9 + (12 - 8) / 4 = 10, and letter
		// 3 lights row 17.
		light[0] = (state[0] == Color.BLUE) ? 0 : (state[0] == Color.GREEN) ? 1 : 2;
		light[1] = 4 - state[4];
		light[2] = 9 + (12 - state[1]) / 4;
		light[3] = 14 + state[3];
		light[4] = select;
		// Spare slots are 255 so they light nothing.
		light[5] = light[6] = touchxy_max;
		draw_items01(canvas, pics, items, strs, alpha, select, light);
		draw_pic01(canvas, getDrawable(template_ids[state[3]][state[4]]), left, up, board.getWidth(), board.getHeight(), alpha);
		// The template is drawn first and the strokes over it, so a clear makes the bitmap
		// transparent rather than filling it.
		if(state[2] == 1)
			board.eraseColor(Color.TRANSPARENT);
		// The clear request is used up on this frame.
		state[2] = 0;
		canvas.drawBitmap(board, left, up, null);
		return state;
	}

	/**
	 * Getter and setter pairs must keep this order, which stroke_press01 and stroke_draw01 index
	 * by number.
	 */
	private int[] operate_state01()
	{
		return new int[] {operate_pen_color, operate_pen_size, operate_blackboard_clear, operate_background_index, operate_teach, operate_first_flag};
	}

	private void operate_state01(int[] state)
	{
		operate_pen_color        = state[0];
		operate_pen_size         = state[1];
		operate_blackboard_clear = state[2];
		operate_background_index = state[3];
		operate_teach            = state[4];
		operate_first_flag       = state[5];
	}

	private int[] chapter_state01()
	{
		return new int[] {chapter_pen_color, chapter_pen_size, chapter_blackboard_clear, chapter_background_index, chapter_teach, chapter_first_flag};
	}

	private void chapter_state01(int[] state)
	{
		chapter_pen_color        = state[0];
		chapter_pen_size         = state[1];
		chapter_blackboard_clear = state[2];
		chapter_background_index = state[3];
		chapter_teach            = state[4];
		chapter_first_flag       = state[5];
	}

	/**
	 * Loads once, then runs one frame of the shared board drawing on a snapshot of the capital
	 * state and writes it back.
	 */
	private void operate_draw01(Canvas canvas)
	{
		if(operate_load_flag == 1)
		{
			load_pics01(operate_item_pic01, R.drawable.button01, R.drawable.key01);
			operate_load_flag = 0;
		}
		operate_state01(stroke_draw01(canvas, operate_item_pic01, operate_item01, operate_item_str,
			fade_alpha01(operate_fade_in_count, operate_fade_in_count_set), operate_item_select01, operate_item_light,
			operate_background_pic, operate_blackboard_bitmap01, operate_blackboard_left, operate_blackboard_up, operate_state01()));
		operate_fade_in_count = Math.min(operate_fade_in_count + 1, operate_fade_in_count_set);
	}

	/**
	 * Same as operate_draw01, for the chapter board.
	 */
	private void chapter_draw01(Canvas canvas)
	{
		if(chapter_load_flag == 1)
		{
			load_pics01(chapter_item_pic01, R.drawable.button01, R.drawable.key01);
			chapter_load_flag = 0;
		}
		chapter_state01(stroke_draw01(canvas, chapter_item_pic01, chapter_item01, chapter_item_str,
			fade_alpha01(chapter_fade_in_count, chapter_fade_in_count_set), chapter_item_select01, chapter_item_light,
			chapter_background_pic, chapter_blackboard_bitmap01, chapter_blackboard_left, chapter_blackboard_up, chapter_state01()));
		chapter_fade_in_count = Math.min(chapter_fade_in_count + 1, chapter_fade_in_count_set);
	}

	private void marker_press01(int row)
	{
		// Rows 0 to 9 take the swatch colour.
		if(row < 10)
			marker_pen_color = marker_color[row];
		// Eraser mode turns on with row 10, off with a swatch or row 13, and stays as it was for
		// any other row.
		marker_blackboard_eraser = (row == 10) ? 1 : ((row < 10) || (row == 13)) ? 0 : marker_blackboard_eraser;
		// Row 14 gives width 9, 15 gives 6 and 16 gives 3.
		if(row == 11)
			marker_blackboard_clear = 1;
		else if(row == 12)
			onKeyDown(KeyEvent.KEYCODE_MENU, null);
		else if((row >= 14) && (row <= 16))
			marker_pen_size = 9 - (row - 14) * 3;
	}

	private void marker_draw01(Canvas canvas)
	{
		if(marker_load_flag == 1)
		{
			load_pics01(marker_item_pic01, R.drawable.button01, R.drawable.button01);
			marker_load_flag = 0;
		}
		// Each entry starts a white pen of width 3 on a wiped board.
		if(marker_first_flag == 1)
		{
			marker_pen_color         = Color.WHITE;
			marker_pen_size          = 3;
			marker_blackboard_eraser = 0;
			marker_blackboard_clear  = 1;
			marker_item_select01     = touchxy_max;
			marker_first_flag        = 0;
		}
		// The painter has no template under its strokes, so a clear fills with the board colour.
		if(marker_blackboard_clear == 1)
			marker_blackboard_bitmap01.eraseColor(marker_board_color01);
		marker_blackboard_clear = 0;
		marker_item_light[0] = touchxy_max;
		// The swatch whose colour equals the pen is lit, 255 if none.
		for(int c = 0; c < marker_color.length; c++)
			if(marker_color[c] == marker_pen_color)
				marker_item_light[0] = c;
		marker_item_light[1] = (marker_blackboard_eraser == 1) ? 10 : 13;
		// Width 3 lights row 14 + 6 / 3 = 16.
		marker_item_light[2] = 14 + (9 - marker_pen_size) / 3;
		marker_item_light[3] = marker_item_select01;
		int alpha = fade_alpha01(marker_fade_in_count, marker_fade_in_count_set);
		draw_items01(canvas, marker_item_pic01, marker_item01, marker_item_str, alpha, marker_item_select01, marker_item_light);
		// The swatch glyphs are drawn again in their own colours over the black labels.
		for(int c = 0; c < marker_color.length; c++)
		{
			item_paint01.setColor(marker_color[c]);
			canvas.drawText(marker_item_str[c], marker_item01[c][0] + marker_item01[c][4], marker_item01[c][1] + marker_item01[c][5], item_paint01);
		}
		canvas.drawBitmap(marker_blackboard_bitmap01, marker_blackboard_left, marker_blackboard_up, null);
		marker_fade_in_count = Math.min(marker_fade_in_count + 1, marker_fade_in_count_set);
	}

	/**
	 * The rules every quiz shares, on its state {word_index, ex_start, ex_respond_flag,
	 * new_ex_flag, ex_count, ex_score01, ex_select, ex_state, ex_time_count, ex_time_record,
	 * ex_error_count, toggle (hint or review), first_flag}. The table has normal control rows
	 * (4: start, hint, exit, answer; 6: start, review, exit, previous, next, answer), then 26
	 * answer cells; ex_select is the chosen cell, 255 for none.
	 */
	private int[] quiz_press01(int row, int normal, int[] ex_index, int ex_get_limit, int[] error_record, int[] q)
	{
		// A question is open: a round runs, no answer picture shows and no new question waits.
		boolean asking = (q[1] == 1) && (q[2] == 0) && (q[3] == 0);
		// Row 0 starts a round; row 1 flips the toggle, at any time on six-control quizzes but
		// only during a question on four-control ones; row 2 goes back; on six-control quizzes
		// rows 3 and 4 move the chosen cell with wrap (0 back becomes 25); row normal - 1 answers
		// if a cell is chosen; answer rows choose cell row - normal. Answers and choices count
		// only while a question is open.
		if(row == 0)
		{
			// Starts from the identity order and swaps each place with a random one in
			// 0..ex_get_limit, which keeps all 26 letters, once each.
			for(int w = 0; w < ex_index.length; w++)
				ex_index[w] = w;
			for(int w = 0; w < ex_index.length; w++)
			{
				int other = getRandom(0, ex_get_limit);
				int temp  = ex_index[w];
				ex_index[w]     = ex_index[other];
				ex_index[other] = temp;
			}
			// The round begins with the new-question flag set, so the next quiz_step01 loads
			// question 0; the toggle carries over.
			q = new int[] {0, 1, 0, 1, 0, 0, touchxy_max, 0, 0, 0, 0, q[11], 0};
		}
		else if((row == 1) && ((normal == 6) || asking))
			q[11] = 1 - q[11];
		else if(row == 2)
			onKeyDown(KeyEvent.KEYCODE_MENU, null);
		else if(asking && (normal == 6) && ((row == 3) || (row == 4)))
			q[6] = (q[6] + ((row == 3) ? en_word_max - 1 : 1)) % en_word_max;
		else if(asking && (row == normal - 1) && (q[6] != touchxy_max))
			quiz_answer01(q[6] == q[0], error_record, q);
		else if(asking && (row >= normal) && (row < normal + en_word_max))
			q[6] = row - normal;
		return q;
	}

	/**
	 * Right: the score rises; wrong: the letter goes into the error record. The pass or fail
	 * picture then shows for about a second, with a random voice.
	 */
	private void quiz_answer01(boolean right, int[] error_record, int[] q)
	{
		// A wrong letter goes in at q[10], which then moves on; a round has at most 26 questions,
		// inside the 100 slots.
		if(right)
			q[5]++;
		else
			error_record[q[10]++] = q[0];
		// Respond flag 1 shows the pass picture and 2 the fail one; the time noted here ends the
		// picture 10 ticks later.
		q[2] = right ? 1 : 2;
		q[9] = time_vary_100ms;
		play_sound01(right ? pass_voice[getRandom(0, pass_voice.length - 1)] : fail_voice[getRandom(0, fail_voice.length - 1)]);
	}

	/**
	 * A quiz's frame: entering shows it idle; a new question, or the end of the round after
	 * ex_count_max; a time-out counts as wrong; the answer's picture gives way to the next
	 * question after about a second.
	 */
	private int[] quiz_step01(int normal, int[] ex_index, int ex_count_max, int ex_time_set, int[] error_record, int[] q)
	{
		// On entry the quiz is reset to idle, with no round running.
		if(q[12] == 1)
			q = new int[] {0, 0, 0, 0, 0, 0, touchxy_max, 0, 0, 0, 0, 0, 0};
		// Ten ticks of the 100 ms counter, about a second, after an answer: the picture goes, the
		// question count rises and a new question is asked for.
		if((q[2] != 0) && (time_vary_100ms - q[9] >= 10))
		{
			q[2] = 0;
			q[3] = 1;
			q[4]++;
		}
		// When the count reaches ex_count_max the round ends and shows the score: 25 of 25 on say
		// plays good_sound01, 24 plays oil_sound01. Otherwise a waiting question is loaded, and
		// with none waiting, a countdown down to 1 counts as a wrong answer.
		if((q[3] == 1) && (q[4] >= ex_count_max))
		{
			q[1] = 0;
			q[3] = 0;
			q[7] = 1;
			play_sound01((q[5] == ex_count_max) ? good_sound01 : oil_sound01);
		}
		else if(q[3] == 1)
		{
			// Question k asks letter ex_index[k]; six-control quizzes start the choice on cell 0
			// so the step rows have a place to begin.
			q[0] = ex_index[q[4]];
			q[3] = 0;
			q[6] = (normal == 6) ? 0 : touchxy_max;
			// timerTask02 lowers this once a second while the round runs, stopping at 1.
			q[8] = ex_time_set;
		}
		else if((q[1] == 1) && (q[2] == 0) && (q[8] <= 1))
			quiz_answer01(false, error_record, q);
		return q;
	}

	/**
	 * Draws a quiz: its items with the chosen cell marked and lit, the pressed item and a toggle
	 * that is on lit; in the free area left of the answer cells the letter asked (or, for the Q&A
	 * hint, also the alphabet with the numbers), the time beside the clock, the answer's picture
	 * and at the end the score.
	 */
	private void quiz_draw01(Canvas canvas, Drawable[] pics, int[][] items, String[] strs, int alpha, int select, int[] light,
		int normal, int letter_row, Drawable pass_pic, Drawable fail_pic, int ex_count_max, int[] q)
	{
		// The free area: right is the left edge of the first answer cell (500 for say, 380 for
		// talk) and bottom the top of the first control (400 and 380).
		int right = items[normal][0], bottom = items[0][1];
		// Chosen cell k lights row normal + k.
		light[0] = (q[6] == touchxy_max) ? touchxy_max : normal + q[6];
		light[1] = select;
		// The toggle lights row 1 while on.
		light[2] = (q[11] == 1) ? 1 : touchxy_max;
		draw_items01(canvas, pics, items, strs, alpha, select, light);
		// A 30 by 30 flag sits in the chosen cell's top-right corner.
		if(q[6] != touchxy_max)
			draw_pic01(canvas, flag_pic01, items[normal + q[6]][0] + items[normal + q[6]][2] - 30, items[normal + q[6]][1], 30, 30, alpha);
		item_paint01.setColor(Color.BLACK);
		item_paint01.setTextSize(22);
		// Four-control hint: each letter with its number, seven to a line; w = 8 with picture row
		// 0 gives "I 9" at (83, 58).
		for(int w = 0; (normal == 4) && (q[11] == 1) && (w < en_word_max); w++)
			canvas.drawText((char)(((letter_row == 0) ? 'A' : 'a') + w) + " " + (w + 1), 15 + (w % 7) * 68, 30 + (w / 7) * 28, item_paint01);
		// The asked letter at twice size near the centre of the free area; on six-control quizzes
		// it hides while the review toggle is on. For say it covers x 183 to 316 and y 160 to 319.
		if((q[1] == 1) && ((normal == 4) || (q[11] == 0)))
			draw_pic01(canvas, en_white_pic[letter_row][q[0]], right / 2 - en_pic_x, bottom / 2 - en_pic_y + 40, en_pic_x * 2, en_pic_y * 2, alpha);
		item_paint01.setTextSize(40);
		if(q[1] == 1)
		{
			// Clock and countdown at the bottom left while the round runs.
			draw_pic01(canvas, clock_pic01, 10, bottom - 70, 60, 60, alpha);
			canvas.drawText("" + q[8], 80, bottom - 25, item_paint01);
		}
		// Answer picture near the right edge of the free area.
		if(q[2] != 0)
			draw_pic01(canvas, (q[2] == 1) ? pass_pic : fail_pic, right - 130, bottom / 2 - 60, 120, 120, alpha);
		// Score as right answers over ex_count_max once the round has ended.
		if(q[7] == 1)
			canvas.drawText(q[5] + " / " + ex_count_max, right / 2 - 60, bottom / 2, item_paint01);
	}

	/**
	 * The guess quizzes' review: each letter answered wrong as the question and its answer, in
	 * cells of x_len by y_len from (x_set, y_set), a new line where the next would pass right.
	 */
	private void quiz_review01(Canvas canvas, int letter_row, int[] error_record, int x_set, int y_set, int x_len, int y_len, int right, int[] q)
	{
		item_paint01.setTextSize(26);
		for(int e = 0, x = x_set, y = y_set; (q[11] == 1) && (e < q[10]); e++, x += x_len)
		{
			if(x + x_len > right)
			{
				x  = x_set;
				y += y_len;
			}
			char capital = (char)('A' + error_record[e]), lowercase = (char)('a' + error_record[e]);
			// Picture row 0 shows the capital first, row 1 the lowercase letter first.
			canvas.drawText((letter_row == 0) ? capital + " " + lowercase : lowercase + " " + capital, x, y, item_paint01);
		}
	}

	/**
	 * Pack and unpack for the shared quiz helpers; the field order must match the indices that
	 * quiz_press01, quiz_step01 and quiz_draw01 use.
	 */
	private int[] say_state01()
	{
		return new int[] {say_word_index, say_ex_start, say_ex_respond_flag, new_say_ex_flag, say_ex_count, say_ex_score01,
			say_ex_select, say_ex_state, say_ex_time_count, say_ex_time_record, say_ex_error_count, say_prompt_flag, say_first_flag};
	}

	private void say_state01(int[] q)
	{
		say_word_index      = q[0];
		say_ex_start        = q[1];
		say_ex_respond_flag = q[2];
		new_say_ex_flag     = q[3];
		say_ex_count        = q[4];
		say_ex_score01      = q[5];
		say_ex_select       = q[6];
		say_ex_state        = q[7];
		say_ex_time_count   = q[8];
		say_ex_time_record  = q[9];
		say_ex_error_count  = q[10];
		say_prompt_flag     = q[11];
		say_first_flag      = q[12];
	}

	private int[] ask_state01()
	{
		return new int[] {ask_word_index, ask_ex_start, ask_ex_respond_flag, new_ask_ex_flag, ask_ex_count, ask_ex_score01,
			ask_ex_select, ask_ex_state, ask_ex_time_count, ask_ex_time_record, ask_ex_error_count, ask_prompt_flag, ask_first_flag};
	}

	private void ask_state01(int[] q)
	{
		ask_word_index      = q[0];
		ask_ex_start        = q[1];
		ask_ex_respond_flag = q[2];
		new_ask_ex_flag     = q[3];
		ask_ex_count        = q[4];
		ask_ex_score01      = q[5];
		ask_ex_select       = q[6];
		ask_ex_state        = q[7];
		ask_ex_time_count   = q[8];
		ask_ex_time_record  = q[9];
		ask_ex_error_count  = q[10];
		ask_prompt_flag     = q[11];
		ask_first_flag      = q[12];
	}

	private int[] talk_state01()
	{
		return new int[] {talk_word_index, talk_ex_start, talk_ex_respond_flag, new_talk_ex_flag, talk_ex_count, talk_ex_score01,
			talk_ex_select, talk_ex_state, talk_ex_time_count, talk_ex_time_record, talk_ex_error_count, talk_item_set, talk_first_flag};
	}

	private void talk_state01(int[] q)
	{
		talk_word_index      = q[0];
		talk_ex_start        = q[1];
		talk_ex_respond_flag = q[2];
		new_talk_ex_flag     = q[3];
		talk_ex_count        = q[4];
		talk_ex_score01      = q[5];
		talk_ex_select       = q[6];
		talk_ex_state        = q[7];
		talk_ex_time_count   = q[8];
		talk_ex_time_record  = q[9];
		talk_ex_error_count  = q[10];
		talk_item_set        = q[11];
		talk_first_flag      = q[12];
	}

	private int[] guess_state01()
	{
		return new int[] {guess_word_index, guess_ex_start, guess_ex_respond_flag, new_guess_ex_flag, guess_ex_count, guess_ex_score01,
			guess_ex_select, guess_ex_state, guess_ex_time_count, guess_ex_time_record, guess_ex_error_count, guess_item_set, guess_first_flag};
	}

	private void guess_state01(int[] q)
	{
		guess_word_index      = q[0];
		guess_ex_start        = q[1];
		guess_ex_respond_flag = q[2];
		new_guess_ex_flag     = q[3];
		guess_ex_count        = q[4];
		guess_ex_score01      = q[5];
		guess_ex_select       = q[6];
		guess_ex_state        = q[7];
		guess_ex_time_count   = q[8];
		guess_ex_time_record  = q[9];
		guess_ex_error_count  = q[10];
		guess_item_set        = q[11];
		guess_first_flag      = q[12];
	}

	/**
	 * Step first, then draw from a fresh snapshot, so the frame shows the state this frame
	 * produced.
	 */
	private void say_draw01(Canvas canvas)
	{
		if(say_load_flag == 1)
		{
			load_pics01(say_item_pic01, R.drawable.button01, R.drawable.key01);
			load_letters01();
			say_load_flag = 0;
		}
		say_state01(quiz_step01(say_normal_item, say_ex_index, say_ex_count_max, say_ex_time_set, say_ex_error_record, say_state01()));
		quiz_draw01(canvas, say_item_pic01, say_item01, say_item_str, fade_alpha01(say_fade_in_count, say_fade_in_count_set),
			say_item_select01, say_item_light, say_normal_item, 0, say_pass_pic01, say_fail_pic01, say_ex_count_max, say_state01());
		say_fade_in_count = Math.min(say_fade_in_count + 1, say_fade_in_count_set);
	}

	/**
	 * As say_draw01, but showing picture row 1 with the ask pictures.
	 */
	private void ask_draw01(Canvas canvas)
	{
		if(ask_load_flag == 1)
		{
			load_pics01(ask_item_pic01, R.drawable.button01, R.drawable.key01);
			load_letters01();
			ask_load_flag = 0;
		}
		ask_state01(quiz_step01(ask_normal_item, ask_ex_index, ask_ex_count_max, ask_ex_time_set, ask_ex_error_record, ask_state01()));
		quiz_draw01(canvas, ask_item_pic01, ask_item01, ask_item_str, fade_alpha01(ask_fade_in_count, ask_fade_in_count_set),
			ask_item_select01, ask_item_light, ask_normal_item, 1, ask_pass_pic01, ask_fail_pic01, ask_ex_count_max, ask_state01());
		ask_fade_in_count = Math.min(ask_fade_in_count + 1, ask_fade_in_count_set);
	}

	/**
	 * Loads as the other quizzes do and lowercases its labels once; it shows picture row 0 with
	 * the say pictures and draws the review after the quiz.
	 */
	private void talk_draw01(Canvas canvas)
	{
		if(talk_load_flag == 1)
		{
			load_pics01(talk_item_pic01, R.drawable.button01, R.drawable.key01);
			load_letters01();
			// Locale.ROOT keeps the mapping the same in any device language; labels with no case
			// letters stay as they are.
			for(int r = 0; r < talk_item_str.length; r++)
				talk_item_str[r] = talk_item_str[r].toLowerCase(Locale.ROOT);
			talk_load_flag = 0;
		}
		talk_state01(quiz_step01(talk_item_pic01.length - 1, talk_ex_index, talk_ex_count_max, talk_ex_time_set, talk_ex_error_record, talk_state01()));
		quiz_draw01(canvas, talk_item_pic01, talk_item01, talk_item_str, fade_alpha01(talk_fade_in_count, talk_fade_in_count_set),
			talk_item_select01, talk_item_light, talk_item_pic01.length - 1, 0, say_pass_pic01, say_fail_pic01, talk_ex_count_max, talk_state01());
		quiz_review01(canvas, 0, talk_ex_error_record, talk_ex_error_x_set, talk_ex_error_y_set, talk_ex_x_len, talk_ex_y_len,
			talk_item01[talk_item_pic01.length - 1][0], talk_state01());
		talk_fade_in_count = Math.min(talk_fade_in_count + 1, talk_fade_in_count_set);
	}

	/**
	 * As talk_draw01 with picture row 1 and the ask pictures, labels unchanged.
	 */
	private void guess_draw01(Canvas canvas)
	{
		if(guess_load_flag == 1)
		{
			load_pics01(guess_item_pic01, R.drawable.button01, R.drawable.key01);
			load_letters01();
			guess_load_flag = 0;
		}
		guess_state01(quiz_step01(guess_item_pic01.length - 1, guess_ex_index, guess_ex_count_max, guess_ex_time_set, guess_ex_error_record, guess_state01()));
		quiz_draw01(canvas, guess_item_pic01, guess_item01, guess_item_str, fade_alpha01(guess_fade_in_count, guess_fade_in_count_set),
			guess_item_select01, guess_item_light, guess_item_pic01.length - 1, 1, ask_pass_pic01, ask_fail_pic01, guess_ex_count_max, guess_state01());
		quiz_review01(canvas, 1, guess_ex_error_record, guess_ex_error_x_set, guess_ex_error_y_set, guess_ex_x_len, guess_ex_y_len,
			guess_item01[guess_item_pic01.length - 1][0], guess_state01());
		guess_fade_in_count = Math.min(guess_fade_in_count + 1, guess_fade_in_count_set);
	}

	/**
	 * The first index of each recommend category in recommend_game_name, and the count of names.
	 */
	private int recommend_game_first01[] = {0, 7, 10, 18, 30, 32, 39, 44, 50, 52, 55};

	/**
	 * Hands the link to whichever app handles viewing it.
	 */
	private void open_url01(String url)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * An icon's step along one axis, turned back where it would leave low..high.
	 */
	private int icon_turn01(int addr, int move, int low, int high)
	{
		// Music x at 700 with step 10 and limit 708 would reach 710, so the step turns to -10.
		return ((addr + move < low) || (addr + move > high)) ? -move : move;
	}

	/**
	 * Row 0 flips music and starts or stops it at once; row 1 flips sound effects for
	 * play_sound01; row 2 goes back.
	 */
	private void music_press01(int row)
	{
		if(row == 0)
		{
			music_enable = 1 - music_enable;
			if(music_enable == 1)
				play_music(R.raw.bg_music01);
			else
				stop_music01();
		}
		else if(row == 1)
			sound_enable = 1 - sound_enable;
		else if(row == 2)
			onKeyDown(KeyEvent.KEYCODE_MENU, null);
	}

	private void music_draw01(Canvas canvas)
	{
		if(music_load_flag == 1)
		{
			music_item_pic01[0] = getDrawable(R.drawable.word_music01);
			music_item_pic01[1] = getDrawable(R.drawable.word_sound01);
			music_item_pic01[2] = getDrawable(R.drawable.word_leave01);
			music_pic01         = getDrawable(R.drawable.music01);
			sound_pic01         = getDrawable(R.drawable.sound01);
			forbid_pic01        = getDrawable(R.drawable.forbid01);
			music_load_flag     = 0;
		}
		if(music_first_flag == 1)
		{
			music_addr_x        = music_addr_x_set;
			music_addr_y        = music_addr_y_set;
			sound_addr_x        = sound_addr_x_set;
			sound_addr_y        = sound_addr_y_set;
			music_item_select01 = touchxy_max;
			music_first_flag    = 0;
		}
		// One step per 70 ms tick; the turn is decided before moving, so an icon turns back at its
		// box edge rather than crossing it.
		if(time_vary_70ms - icon_move_time_record >= icon_move_count)
		{
			icon_move_time_record = time_vary_70ms;
			music_move_x  = icon_turn01(music_addr_x, music_move_x, music_limit_left, music_limit_right);
			music_move_y  = icon_turn01(music_addr_y, music_move_y, music_limit_up, music_limit_down);
			sound_move_x  = icon_turn01(sound_addr_x, sound_move_x, sound_limit_left, sound_limit_right);
			sound_move_y  = icon_turn01(sound_addr_y, sound_move_y, sound_limit_up, sound_limit_down);
			music_addr_x += music_move_x;
			music_addr_y += music_move_y;
			sound_addr_x += sound_move_x;
			sound_addr_y += sound_move_y;
		}
		int alpha = fade_alpha01(music_fade_in_count, music_fade_in_count_set);
		// The music items have no labels and no lights.
		draw_items01(canvas, music_item_pic01, music_item01, null, alpha, music_item_select01, null);
		draw_pic01(canvas, music_pic01, music_addr_x, music_addr_y, music_pic_x, music_pic_y, alpha);
		draw_pic01(canvas, sound_pic01, sound_addr_x, sound_addr_y, sound_pic_x, sound_pic_y, alpha);
		// A forbid mark covers an icon while its toggle is off.
		if(music_enable == 0)
			draw_pic01(canvas, forbid_pic01, music_addr_x, music_addr_y, music_pic_x, music_pic_y, alpha);
		if(sound_enable == 0)
			draw_pic01(canvas, forbid_pic01, sound_addr_x, sound_addr_y, sound_pic_x, sound_pic_y, alpha);
		music_fade_in_count = Math.min(music_fade_in_count + 1, music_fade_in_count_set);
	}

	/**
	 * A category lists its games right of the category column, one row 35 high each; a game's
	 * row chooses it, and previous and next move the choice round within the category.
	 */
	private void recommend_press01(int row)
	{
		// The chosen category's slice: category 2 starts at 10 and holds 18 - 10 = 8 games.
		int first = recommend_game_first01[recommend_table_select];
		int games = recommend_game_first01[recommend_table_select + 1] - first;
		// Game row from the press height, 35 per row: y 100 gives row 2; past the last game it is
		// 255.
		int game  = (item_touch_y / 35 < games) ? item_touch_y / 35 : touchxy_max;
		// Rows 0 to 9 pick a category and its first game; row 10 opens the chosen game's link; 11
		// and 12 step with wrap inside the category (first 10, 8 games: from 10, back gives 10 + 7
		// % 8 = 17); 13 goes back; a press on no item, right of the category column, picks the
		// game row under it.
		if(row < 10)
		{
			recommend_table_select  = row;
			recommend_light_item[0] = recommend_game_first01[row];
		}
		else if(row == 10)
			open_url01(software_url[recommend_light_item[0]]);
		else if((row == 11) || (row == 12))
			recommend_light_item[0] = first + (recommend_light_item[0] - first + ((row == 11) ? games - 1 : 1)) % games;
		else if(row == 13)
			onKeyDown(KeyEvent.KEYCODE_MENU, null);
		else if((item_touch_flag01 == 1) && (item_touch_x >= recommend_item01[0][2]) && (game != touchxy_max))
		{
			// item_find01 found no item for this press, so the touch sound is played here instead.
			play_sound01(touch_sound02);
			recommend_light_item[0] = first + game;
		}
	}

	private void recommend_draw01(Canvas canvas)
	{
		if(recommend_load_flag == 1)
		{
			load_pics01(recommend_item_pic01, R.drawable.button01, R.drawable.button01);
			recommend_load_flag = 0;
		}
		if(recommend_first_flag == 1)
		{
			recommend_table_select  = 0;
			recommend_light_item[0] = 0;
			recommend_item_select01 = touchxy_max;
			recommend_first_flag    = 0;
		}
		int alpha = fade_alpha01(recommend_fade_in_count, recommend_fade_in_count_set);
		draw_items01(canvas, recommend_item_pic01, recommend_item01, recommend_item_str, alpha, recommend_item_select01,
			new int[] {recommend_table_select});
		// The chosen category's names, one 35-high row each, with the chosen game highlighted.
		for(int g = recommend_game_first01[recommend_table_select]; g < recommend_game_first01[recommend_table_select + 1]; g++)
		{
			int top = (g - recommend_game_first01[recommend_table_select]) * 35;
			item_paint01.setColor(0x60FF8000);
			if(g == recommend_light_item[0])
				canvas.drawRect(recommend_item01[0][2], top, fix_screen_width, top + 35, item_paint01);
			item_paint01.setColor(Color.BLACK);
			canvas.drawText(recommend_game_name[g], recommend_item01[0][2] + 15, top + 27, item_paint01);
		}
		recommend_fade_in_count = Math.min(recommend_fade_in_count + 1, recommend_fade_in_count_set);
	}

	private void support_draw01(Canvas canvas)
	{
		if(support_load_flag == 1)
		{
			load_pics01(support_item_pic01, R.drawable.button01, R.drawable.button01);
			support_load_flag = 0;
		}
		if(support_first_flag == 1)
		{
			support_item_select01 = touchxy_max;
			support_first_flag    = 0;
		}
		draw_items01(canvas, support_item_pic01, support_item01, support_item_str,
			fade_alpha01(support_fade_in_count, support_fade_in_count_set), support_item_select01, null);
		support_fade_in_count = Math.min(support_fade_in_count + 1, support_fade_in_count_set);
	}

	/**
	 * Draws the showing screen whole; the surface calls it about every 70 ms.
	 */
	public void onDraw(Canvas canvas)
	{
		// Same screen order as screen_touch01; the start menu and the exit prompt are drawn here
		// directly.
		if(start_menu_flag == 1)
		{
			if(start_first_flag == 1)
			{
				start_item_select01 = touchxy_max;
				start_first_flag    = 0;
			}
			draw_items01(canvas, start_item_pic01, start_item01, start_item_str,
				fade_alpha01(start_fade_in_count, start_fade_in_count_set), start_item_select01, null);
			start_fade_in_count = Math.min(start_fade_in_count + 1, start_fade_in_count_set);
		}
		else if(game_exit_flag == 1)
		{
			// The exit prompt's pictures load on its first showing only.
			if(game_exit_load_flag == 1)
			{
				game_exit_item_pic01[0] = getDrawable(R.drawable.word_leave01);
				game_exit_item_pic01[1] = getDrawable(R.drawable.word_menu01);
				game_exit_item_pic01[2] = getDrawable(R.drawable.word_more01);
				game_exit_load_flag     = 0;
			}
			if(game_exit_first_flag == 1)
			{
				game_exit_item_select01 = touchxy_max;
				game_exit_first_flag    = 0;
			}
			draw_items01(canvas, game_exit_item_pic01, game_exit_item01, null,
				fade_alpha01(game_exit_fade_in_count, game_exit_fade_in_count_set), game_exit_item_select01, null);
			game_exit_fade_in_count = Math.min(game_exit_fade_in_count + 1, game_exit_fade_in_count_set);
		}
		else if(story_menu_flag == 1)
			story_draw01(canvas);
		else if(operate_menu_flag == 1)
			operate_draw01(canvas);
		else if(chapter_menu_flag == 1)
			chapter_draw01(canvas);
		else if(marker_menu_flag == 1)
			marker_draw01(canvas);
		else if(say_menu_flag == 1)
			say_draw01(canvas);
		else if(ask_menu_flag == 1)
			ask_draw01(canvas);
		else if(talk_menu_flag == 1)
			talk_draw01(canvas);
		else if(guess_menu_flag == 1)
			guess_draw01(canvas);
		else if(music_menu_flag == 1)
			music_draw01(canvas);
		else if(recommend_menu_flag == 1)
			recommend_draw01(canvas);
		else if(support_menu_flag == 1)
			support_draw01(canvas);
	}
	
/*===============================================================================*/
 	public class timerTask04 extends TimerTask
	{
		/**
		 * Runs on the timer thread every 70 ms.
		 */
		@Override
		public void run() 
		{
			time_vary_70ms++;
		}

	}

	public class timerTask03 extends TimerTask
	{
		/**
		 * Runs every 100 ms.
		 */
		@Override
		public void run() 
		{
			time_vary_100ms++;
		}

	}
/*===============================================================================*/	
 	public class timerTask02 extends TimerTask
	{
		/**
		 * Once a second, each quiz's countdown drops while its round runs and stops at 1, which
		 * quiz_step01 takes as a time-out.
		 */
		@Override
		public void run() 
		{
//------------------------------------------------------------------------------
			if((time_state == 1) && (time_count01 >= 1))
				time_count01--;
///--------------- 	
			if((adv_ex_start == 1) &&(adv_ex_time_count>1))
				adv_ex_time_count--;
///--------------- 	
			if((talk_ex_start == 1) &&(talk_ex_time_count>1))
				talk_ex_time_count--;
///--------------- 	
			if((guess_ex_start == 1) &&(guess_ex_time_count>1))
				guess_ex_time_count--;
///--------------- 	
			if((say_ex_start == 1) && (say_ex_time_count >1))
				say_ex_time_count--;
///--------------- 	
			if((ask_ex_start == 1) && (ask_ex_time_count >1))
				ask_ex_time_count--;

			time_vary_sec++;
		}

	}

}
