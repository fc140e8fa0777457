/*
 * A pending runtime-permission request: a listener paired with a request code. The first
 * constructor draws the code from one lazily created, shared Random in the range 0 to 32767, a
 * non-negative value that fits in 16 bits. The second constructor builds a probe holding only a
 * code. Because equals and hashCode use the code alone, the probe matches the stored request in
 * list lookups.
 */
package app.permission.request;

import java.util.ArrayList;
import java.util.Random;

public class PermissionRequest {
    public static Random random;
    public int requestCode;
    public PermissionListener callback;

    public PermissionRequest(ArrayList<String> permissions, PermissionListener callback) {
        this.callback = callback;
        if(random == null){
            random = new Random();
        }
        // Short.MAX_VALUE + 1 is 32768, an exclusive bound, so the largest code is 32767.
        this.requestCode = random.nextInt(Short.MAX_VALUE + 1);
    }

    /**
     * The probe has a null callback and is meant only for equality lookups.
     */
    public PermissionRequest(int requestCode){
        this.requestCode = requestCode;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(obj instanceof PermissionRequest){
            if(((PermissionRequest) obj).requestCode == this.requestCode){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return requestCode;
    }
}
