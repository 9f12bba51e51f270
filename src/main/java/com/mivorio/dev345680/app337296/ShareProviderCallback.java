package com.mivorio.dev345680.app337296;

/**
 * Asks the provider's registered {@link ShareVisibilityCheck}, if any,
 * whether sharing should be visible.
 */
final class ShareProviderCallback implements ShareVisibilityListener {

    final ShareActionProvider provider;

    private ShareProviderCallback(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored.
     */
    ShareProviderCallback(ShareActionProvider provider, byte flag) {
        this(provider);
    }
    
    @Override
    public boolean isVisible() {
        // A null field on the provider means sharing stays hidden.
        if (provider.visibilityCheck != null) {
            return provider.visibilityCheck.isAvailable();
        }
        return false;
    }
}
