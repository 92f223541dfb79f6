/*
 * Converts bytes to whole mebibytes, truncating: 1,572,864 bytes (1.5 MiB) gives 1, and anything
 * under 1,048,576 gives 0.
 */
package com.jalvino.thailandtong.component.utils.base;

public class SizeUtil {
    public static int BtoM(long b){
        int m = (int) (b/1024/1024);
        if(m>1){
            return m;
        }else if(m>0){
            return 1;
        }else{
            return 0;
        }
    }
}
