/*
 * Drives timed playback of frames from the object `b`, showing one frame at a time. e() calls
 * b.a(), works out a due time from b.b(), and starts one load through f_3 into a new target `a`.
 * When the load finishes, the target posts itself to handler `c` as message 1, to fire at that due
 * time. The callback then makes it the current frame, tells listener a_4 its index, releases the
 * previous frame with message 2, and lets e() start the next load. The flags are d (running), e (a
 * load is in flight) and h (cleared); a() starts playback, b() stops it, and c() stops it and also
 * drops the current frame.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

class f
{
  /**
   * The target whose bitmap d() returns; it is null before the first frame arrives and after c().
   */
  private a g;
  private final b a_4;
  private final com.bumptech.glide.b.a b;
  private final Handler c;
  private boolean h;
  private boolean e = false;
  private boolean d = false;
  private e_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> f_3;
  
  public f(Context paramContext, b paramFrameIndexListener, com.bumptech.glide.b.a paramDecoder, int paramWidth, int paramHeight)
  {
    // Passing a null handler makes the other constructor build a main-looper handler. The request
    // chain is built once here from the given width and height.
    this(paramFrameIndexListener, paramDecoder, null, a(paramContext, paramDecoder, paramWidth, paramHeight, com.bumptech.glide.i.a(paramContext).a()));
  }
  
  f(b paramFrameIndexListener, com.bumptech.glide.b.a paramDecoder, Handler paramHandler, e_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> paramRequestBuilder)
  {
    // A handler built here runs callback c on the main looper, so frame delivery and listener
    // calls happen on the main thread. Callers of this constructor can supply their own handler
    // instead.
    if (paramHandler == null) {
      paramHandler = new Handler(Looper.getMainLooper(), new c());
    }
    this.a_4 = paramFrameIndexListener;
    this.b = paramDecoder;
    this.c = paramHandler;
    this.f_3 = paramRequestBuilder;
  }
  
  private static e_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> a(Context paramContext, com.bumptech.glide.b.a paramDecoder, int paramWidth, int paramHeight, com.bumptech.glide.load.engine.bitmap_recycle.c paramBitmapPool)
  {
    return com.bumptech.glide.i.b(paramContext).a(new g(), com.bumptech.glide.b.a.class).a(paramDecoder).a(Bitmap.class).b(com.bumptech.glide.load.resource.a_2.b()).b(new h(paramBitmapPool)).b(true).b(DiskCacheStrategy.NONE).b(paramWidth, paramHeight);
  }
  
  private void e()
  {
    // Leaves early unless playback is running and no load is in flight, so only one frame load is
    // pending at a time.
    if ((!this.d) || (this.e)) {
      return;
    }
    // Stays true until a(frame) clears it when the loaded frame is delivered.
    this.e = true;
    this.b.a();
    // Due time on the uptime clock, which is the clock sendMessageAtTime uses. Example: if uptime
    // is 10000 and b.b() returns 100, the frame is posted for 10100. If the load takes longer than
    // that, the message fires at once.
    long l = SystemClock.uptimeMillis() + this.b.b();
    a localFrameTarget = new a(this.c, this.b.d(), l);
    // Each load gets a new d with a random UUID, and d instances only compare equal when their
    // UUIDs match.
    this.f_3.b(new d()).a(localFrameTarget);
  }
  
  public void c()
  {
    b();
    if (this.g != null)
    {
      com.bumptech.glide.i.a(this.g);
      this.g = null;
    }
    // Setting h makes any frame that arrives later get released instead of shown. a() clears it
    // again on restart.
    this.h = true;
  }
  
  public Bitmap d()
  {
    if (this.g != null) {
      return this.g.a();
    }
    return null;
  }
  
  void a(a paramFrameTarget)
  {
    // After c(), a late frame is sent straight to release and the chain of loads ends here.
    if (this.h)
    {
      this.c.obtainMessage(2, paramFrameTarget).sendToTarget();
      return;
    }
    a localFrameTarget = this.g;
    this.g = paramFrameTarget;
    this.a_4.b(paramFrameTarget.b);
    if (localFrameTarget != null) {
      this.c.obtainMessage(2, localFrameTarget).sendToTarget();
    }
    // The in-flight flag is cleared before e(), so the next load starts only if playback is still
    // running.
    this.e = false;
    e();
  }
  
  public void a(com.bumptech.glide.load.f<Bitmap> paramTransformation)
  {
    if (paramTransformation == null) {
      throw new NullPointerException("Transformation must not be null");
    }
    // f_3 is replaced, so only loads started after this call use the new transformation.
    this.f_3 = this.f_3.b(new com.bumptech.glide.load.f[] { paramTransformation });
  }
  
  public void a()
  {
    if (this.d) {
      return;
    }
    this.d = true;
    this.h = false;
    e();
  }
  
  public void b()
  {
    // Stopping only clears d. A load already in flight still arrives and becomes current, but e()
    // then starts no further load.
    this.d = false;
  }
  
  static class d
    implements b_2
  {
    private final UUID a;
    
    public d()
    {
      this(UUID.randomUUID());
    }
    
    d(UUID paramId)
    {
      this.a = paramId;
    }
    
    @Override
    public void a(MessageDigest paramMessageDigest)
      throws UnsupportedEncodingException
    {
      throw new UnsupportedOperationException("Not implemented");
    }
    
    @Override
    public boolean equals(Object paramObject)
    {
      if ((paramObject instanceof d)) {
        return ((d)paramObject).a.equals(this.a);
      }
      return false;
    }
    
    @Override
    public int hashCode()
    {
      return this.a.hashCode();
    }
  }
  
  static class a
    extends com.bumptech.glide.request.b.g
  {
    private Bitmap d;
    private final Handler a;
    private final int b;
    private final long c;
    
    public a(Handler paramHandler, int paramIndex, long paramTargetTime)
    {
      this.a = paramHandler;
      this.b = paramIndex;
      this.c = paramTargetTime;
    }
    
    public Bitmap a()
    {
      return this.d;
    }
    
    /**
     * The bitmap is kept before the post, so the callback can read it through a() once message 1
     * fires at time c.
     */
    public void a(Bitmap paramBitmap, com.bumptech.glide.request.a.c<? super Bitmap> paramAnimation)
    {
      this.d = paramBitmap;
      Message localMessage = this.a.obtainMessage(1, this);
      this.a.sendMessageAtTime(localMessage, this.c);
    }
    
    @Override
    public void onResourceReady(Object paramObject, com.bumptech.glide.request.a.c paramAnimation)
    {
      a((Bitmap)paramObject, paramAnimation);
    }
  }
  
  public static abstract interface b
  {
    public abstract void b(int paramIndex);
  }
  
  private class c
    implements Handler.Callback
  {
    private c() {}
    
    @Override
    public boolean handleMessage(Message paramMessage)
    {
      // what 1 delivers a loaded frame, what 2 releases a frame's target
      if (paramMessage.what == 1)
      {
        a localFrameTarget = (a)paramMessage.obj;
        f.this.a(localFrameTarget);
        return true;
      }
      if (paramMessage.what == 2) {
        com.bumptech.glide.i.a((a)paramMessage.obj);
      }
      // Message 2, and any other code, returns false after what 2's target is handed to i.a.
      return false;
    }
  }
}
