// Stand-in for PreviewSeekBar's PreviewView interface and its listener (a_2).
package c.g.a.a;

public interface k {

    interface a_2 {
        // start preview
        void a(k previewView, int progress);

        // preview moved
        void a(k previewView, int progress, boolean fromUser);

        // stop preview
        void b(k previewView, int progress);
    }
}
