/*
 * Reads text into a String from an app asset, a filesystem path or a raw resource. The asset and
 * raw-resource readers open a stream and pass it, with a fresh ByteArrayOutputStream, to
 * getInputStreamContent, which copies it in 1024-byte chunks. getFileContent instead decodes
 * character by character after checking for a byte-order mark. Each reader logs exceptions, closes
 * its streams in finally, and returns null on failure.
 */
package com.braroto.cmf.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataUtils
{
    private DataUtils()
    {
    }

    /**
     * Returns null when context is null or path is empty, and also when FileHelper yields no
     * stream; content is passed to FileHelper unchanged.
     */
    public static String getAssetsContent(Context context, String path, String content)
    {
        if (null == context || StringUtils.isEmpty(path))
        {
            return null;
        }

        InputStream in = null;
        ByteArrayOutputStream byteOut = null;

        try
        {
            in = FileHelper.getInputStreamFromAssets(context, path, content);

            if (null != in)
            {
                byteOut = new ByteArrayOutputStream();

                return getInputStreamContent(in, byteOut);
            }
        }
        catch (Exception e)
        {
            Logger.e(e, null);
        }
        finally
        {
            IOUtils.closeSilently(byteOut);
            IOUtils.closeSilently(in);
        }

        return null;
    }

    public static String getFileContent(String path)
    {
        if (StringUtils.isEmpty(path))
        {
            return null;
        }

        StringBuffer sb = new StringBuffer();

        FileInputStream is = null;

        BufferedInputStream bs = null;

        InputStreamReader isr = null;

        try
        {
            is = new FileInputStream(new File(path));

            bs = new BufferedInputStream(is);

            // 解决带bom的文件
            String charSet = "UTF-8";

            // The mark lets the three peeked bytes be pushed back when they are not the three-byte
            // UTF-8 byte-order mark.
            bs.mark(3);
            byte[] buff = new byte[3];
            bs.read(buff);

            // FF FE and FE FF mark UTF-16. Resetting hands these bytes back because the UTF-16
            // decoder reads the mark to choose byte order and leaves it out of the text.
            if (buff[0] == (byte) 0xFF && buff[1] == (byte) 0xFE)
            {
                charSet = "UTF-16";
                bs.reset();
            }
            else if (buff[0] == (byte) 0xFE && buff[1] == (byte) 0xFF)
            {
                charSet = "UTF-16";
                bs.reset();
            }
            else if (buff[0] == (byte) 0xEF && buff[1] == (byte) 0xBB && buff[2] == (byte) 0xBF)
            {
                // No reset here, so the three UTF-8 mark bytes stay consumed and never reach the
                // output.
                charSet = "UTF-8";
            }
            else
            {
                // No mark matched, so all peeked bytes are returned and decoded as UTF-8. A file
                // shorter than three bytes lands here too, because its unfilled buff slots stay
                // zero.
                bs.reset();
            }

            isr = new InputStreamReader(bs, charSet);
            int data = 0;
            while ((data = isr.read()) != -1)
            {
                sb.append((char) data);
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            Logger.e(e, null);
        }
        finally
        {
            IOUtils.closeSilently(isr);
            IOUtils.closeSilently(bs);
            IOUtils.closeSilently(is);
        }
        return null;
    }

    /**
     * Neither stream is closed here, so the caller owns both. Anything out already held before the
     * call is included in the result.
     */
    public static String getInputStreamContent(InputStream in, ByteArrayOutputStream out) throws IOException
    {
        if (null == in || null == out)
        {
            return null;
        }

        byte buf[] = new byte[1024];

        while (true)
        {
            int len = in.read(buf);

            if (len == -1)
            {
                // ByteArrayOutputStream.toString decodes with the platform default charset, and no
                // byte-order mark is stripped.
                return out.toString();
            }
            else
            {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * context is not null-checked. A null context or an unknown resId throws inside the try, is
     * logged, and yields null.
     */
    public static String getRawContent(Context context, int resId)
    {
        ByteArrayOutputStream stream = null;
        InputStream in = null;

        try
        {
            in = context.getResources().openRawResource(resId);
            stream = new ByteArrayOutputStream();
           return getInputStreamContent(in, stream);
        }
        catch (Exception e)
        {
            Logger.e(e, null);
        }
        finally
        {
            IOUtils.closeSilently(stream);
            IOUtils.closeSilently(in);
        }

        return null;
    }
}
