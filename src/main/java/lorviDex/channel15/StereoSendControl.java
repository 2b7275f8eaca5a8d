/*
 * A send whose level binding switches between a linked and an unlinked parameter, with an optional
 * smoother between two levels; TrackStripBuilder fills the fields.
 */
package lorviDex.channel15;

public final class StereoSendControl
    extends lorviDex.send2.SendControl
{
    lorviDex.link.Smoother<Float> smoother;

    lorviDex.param.Parameter<Float> pan;
    lorviDex.param.Parameter<Float> offParam;
    lorviDex.param.Parameter<Float> levelParam;

    public StereoSendControl(int number)
    {
        super(number);
    }

    @Override
    public final void setLinked(boolean linked)
    {
        // When linked, the stored pan goes to setLevelInternal, the smoother is detached and then
        // synced, and levelParam becomes the level; when unlinked, getPan and offParam are used
        // and the smoother is only detached.
        if (linked)
        {
            super.setLevelInternal(this.pan);
            if (this.smoother != null)
            {
                this.smoother.detach();
                this.smoother.sync(true, false);
            }

            super.setLevel(this.levelParam);
            return;
        }

        super.setLevelInternal(this.getPan());
        if (this.smoother != null)
        {
            this.smoother.detach();
        }

        super.setLevel(this.offParam);
    }
}
