/*
 * Wraps deferred steps of the fragment as a Runnable for its delay calls. Id 0 opens the congrats
 * dialog; 1 clears the drawing and schedules 2 one animation duration later; 2 re-enables touch;
 * and any other id loads the next glyph with animation.
 */
package xyz.cymetor.patrick.stiefo.fragment;

// Deferred fragment actions, chosen by id
final class GlyphsWriteSmartFragmentRunnable implements Runnable {
    public final int id;
    public final GlyphsWriteSmartFragment fragment;

    public GlyphsWriteSmartFragmentRunnable(GlyphsWriteSmartFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.fragment.dialogUtilCongrats.show();
                return;
            case 1:
                this.fragment.binding.drawGlyphsWrite.clear();
                this.fragment.delayWithAnimDuration(
                        new GlyphsWriteSmartFragmentRunnable(this.fragment, 2));
                return;
            case 2:
                this.fragment.binding.drawGlyphsWrite.setTouchable(true);
                return;
            default:
                this.fragment.newConsonant(true);
                return;
        }
    }
}
