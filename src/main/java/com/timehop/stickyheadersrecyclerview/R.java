package com.timehop.stickyheadersrecyclerview;

public final class R {
	public static final class dimen { public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0b00c4; }
	public static final class id {
	public static final int item_touch_helper_previous_elevation=0x7f0f000a; }
	
	public static final class attr {
	
		
		public static final int layoutManager=0x7f01019c;
		
		
			
		public static final int reverseLayout=0x7f01019e;
		
		
			
		public static final int spanCount=0x7f01019d;
		
		
			
		public static final int stackFromEnd=0x7f01019f;
	}
	
	
	
	
	public static final class styleable {
	
	
		public static final int[] RecyclerView={
			0x010100c4, 0x010100f1, 0x7f01019c, 0x7f01019d, 0x7f01019e, 
			0x7f01019f
		};
		
			
		public static final int RecyclerView_android_orientation=0;
		
			
		public static final int RecyclerView_layoutManager=2;
		
			
		public static final int RecyclerView_reverseLayout=4;
		
			
		public static final int RecyclerView_spanCount=3;
		
			
		public static final int RecyclerView_stackFromEnd=5;
	}
	
	
}
