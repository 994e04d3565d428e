// Stand-in for the image preview library's Glide file target (cc.shinichi.library.glide.FileTarget),
// which no registry serves: a Glide target that receives the downloaded file.
package cc.shinichi.library.glide;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class FileTarget extends SimpleTarget<File> {
    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
    }
}
