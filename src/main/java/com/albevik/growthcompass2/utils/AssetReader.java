/*
 * Copies an asset file's bytes into memory in 1 KB chunks and returns them decoded as a string
 * with the platform default charset.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
    public static String readAsset(Context context,String filename){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream is =  context.getAssets().open(filename);
            //create buffered stream
            BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
            byte[] bytes = new byte[1024];
            int len =0;
            // Only the len bytes actually filled are written, so a short last chunk of, say, 300
            // bytes adds no leftover buffer data.
            while ((len = bufferedInputStream.read(bytes)) != -1){
                baos.write(bytes,0,len);
            }
        } catch (IOException e) {
            // On a failed open or read the method still returns what was copied so far, which is
            // an empty string when the asset could not be opened.
            e.printStackTrace();
        }finally {

            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toString();
    }
}
