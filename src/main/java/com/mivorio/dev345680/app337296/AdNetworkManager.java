/*
 * Keeps one static slot per ad renderer and passes activity lifecycle calls to each slot that is
 * set, in a fixed order. As a FallbackListener it also steps a static fallback index to pick the
 * next renderer. Because mCurrentFallbackIndex is static, every instance shares it:
 * resetFallbackIndex sets it to 0 and getNextFallbackNetwork advances it. A renderer chosen there
 * is stored in its slot, marked requested and linked back to this manager. If its header view is
 * found under the given root view, it is then asked to fill that view.
 */
package com.mivorio.dev345680.app337296;

import android.app.Activity;
import android.view.View;

public final class AdNetworkManager implements FallbackListener {

    /**
     * A slot stays null until a renderer is created for it, and the lifecycle methods skip null
     * slots, so only created renderers receive callbacks.
     */
    private static FirstAdNetwork firstNetwork;
    private static SecondAdNetwork secondNetwork;
    private static ThirdAdNetwork thirdNetwork;
    private static FourthAdNetwork fourthNetwork;
    private static FifthAdNetwork fifthNetwork;
    private static SixthAdNetwork sixthNetwork;
    private static LeadBoltAdNetwork leadBoltNetwork;
    private static EighthAdNetwork eighthNetwork;
    private static NinthAdNetwork ninthNetwork;
    private static NoAdRenderer noAdRenderer;
    private static NoBanner noBanner;
    private static TwelfthAdNetwork twelfthNetwork;
    private static ThirteenthAdNetwork thirteenthNetwork;
    private static FourteenthAdNetwork fourteenthNetwork;
    private static FifteenthAdNetwork fifteenthNetwork;
    /**
     * Position in the fallback sequence; it starts at 0 and, being static, moves together for all
     * instances.
     */
    private static int mCurrentFallbackIndex;

    /**
     * Forwards onStart to each created renderer, first to fifteenth, in the declaration order of
     * the slot fields.
     */
    static void onStart(Activity activity) {
        if (firstNetwork != null) firstNetwork.onStart(activity);
        if (secondNetwork != null) secondNetwork.onStart(activity);
        if (thirdNetwork != null) thirdNetwork.onStart(activity);
        if (fourthNetwork != null) fourthNetwork.onStart(activity);
        if (fifthNetwork != null) fifthNetwork.onStart(activity);
        if (sixthNetwork != null) sixthNetwork.onStart(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.onStart(activity);
        if (eighthNetwork != null) eighthNetwork.onStart(activity);
        if (ninthNetwork != null) ninthNetwork.onStart(activity);
        if (noAdRenderer != null) noAdRenderer.onStart(activity);
        if (noBanner != null) noBanner.onStart(activity);
        if (twelfthNetwork != null) twelfthNetwork.onStart(activity);
        if (thirteenthNetwork != null) thirteenthNetwork.onStart(activity);
        if (fourteenthNetwork != null) fourteenthNetwork.onStart(activity);
        if (fifteenthNetwork != null) fifteenthNetwork.onStart(activity);
    }

    static void probeHandlers() {
    }

    /**
     * Mirrors onStart for onPause, reaching the same renderers in the same order.
     */
    static void onPause(Activity activity) {
        if (firstNetwork != null) firstNetwork.onPause(activity);
        if (secondNetwork != null) secondNetwork.onPause(activity);
        if (thirdNetwork != null) thirdNetwork.onPause(activity);
        if (fourthNetwork != null) fourthNetwork.onPause(activity);
        if (fifthNetwork != null) fifthNetwork.onPause(activity);
        if (sixthNetwork != null) sixthNetwork.onPause(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.onPause(activity);
        if (eighthNetwork != null) eighthNetwork.onPause(activity);
        if (ninthNetwork != null) ninthNetwork.onPause(activity);
        if (noAdRenderer != null) noAdRenderer.onPause(activity);
        if (noBanner != null) noBanner.onPause(activity);
        if (twelfthNetwork != null) twelfthNetwork.onPause(activity);
        if (thirteenthNetwork != null) thirteenthNetwork.onPause(activity);
        if (fourteenthNetwork != null) fourteenthNetwork.onPause(activity);
        if (fifteenthNetwork != null) fifteenthNetwork.onPause(activity);
    }

    static void probeHandlersAgain() {
    }

    /**
     * Mirrors onStart for onDestroy; the slots are not cleared, so a later onStart reaches the
     * same renderer objects.
     */
    static void onDestroy(Activity activity) {
        if (firstNetwork != null) firstNetwork.onDestroy(activity);
        if (secondNetwork != null) secondNetwork.onDestroy(activity);
        if (thirdNetwork != null) thirdNetwork.onDestroy(activity);
        if (fourthNetwork != null) fourthNetwork.onDestroy(activity);
        if (fifthNetwork != null) fifthNetwork.onDestroy(activity);
        if (sixthNetwork != null) sixthNetwork.onDestroy(activity);
        if (leadBoltNetwork != null) leadBoltNetwork.onDestroy(activity);
        if (eighthNetwork != null) eighthNetwork.onDestroy(activity);
        if (ninthNetwork != null) ninthNetwork.onDestroy(activity);
        if (noAdRenderer != null) noAdRenderer.onDestroy(activity);
        if (noBanner != null) noBanner.onDestroy(activity);
        if (twelfthNetwork != null) twelfthNetwork.onDestroy(activity);
        if (thirteenthNetwork != null) thirteenthNetwork.onDestroy(activity);
        if (fourteenthNetwork != null) fourteenthNetwork.onDestroy(activity);
        if (fifteenthNetwork != null) fifteenthNetwork.onDestroy(activity);
    }

    static void clearHandlers() {
    }

    private static final boolean forceFallbackSkip = false;

    private static final boolean verboseLogging = false;

    /**
     * After this, the next getNextFallbackNetwork call starts its search at index 1 again.
     */
    @Override
    public final void resetFallbackIndex() {
        mCurrentFallbackIndex = 0;
    }

    private static int networkSlotOne = -1;
    private static int networkSlotTwo = -1;
    private static int networkSlotThree = -1;
    private static int networkSlotFour = -1;
    private static int networkSlotFive = -1;
    private static int networkSlotSix = -1;
    private static int networkSlotSeven = 0;
    private static int networkSlotEight = -1;
    private static int networkSlotNine = -1;
    private static int networkSlotTen = -1;
    private static int networkSlotEleven = -1;
    private static int networkSlotTwelve = -1;
    private static int networkSlotThirteen = -1;
    private static int networkSlotFourteen = -1;
    private static int networkSlotFifteen = -1;
    private static int networkSlotSixteen = -1;
    private static int networkSlotSeventeen = -1;
    private static int networkSlotEighteen = -1;
    private static int networkSlotNineteen = -1;
    private static int networkSlotTwenty = -1;
    private static int networkSlotTwentyOne = -1;
    private static int networkSlotTwentyTwo = -1;
    private static int networkSlotTwentyThree = -1;
    private static int networkSlotTwentyFour = -1;
    private static int networkSlotTwentyFive = -1;
    private static int networkSlotTwentySix = -1;
    private static int networkSlotTwentySeven = -1;
    private static int networkSlotTwentyEight = -1;
    private static int networkSlotTwentyNine = -1;
    private static int networkSlotThirty = -1;
    private static boolean fallbackFlag = false;
    /**
     * Highest index the fallback walk may reach; with forceFallbackSkip false this is max(0, 9),
     * which is 9.
     */
    private static final int maxFallbackIndex = Math.max(forceFallbackSkip ? 1 : 0, 9);

    @Override
    public final void getNextFallbackNetwork(Activity activity, View rootView) {
        if (rootView != null) {
            // The index advances before the search, so from 0 the first candidate is 1, and the
            // stored index keeps that step even when no renderer is found.
            int index = mCurrentFallbackIndex + 1;
            mCurrentFallbackIndex = index;
            BaseAdRenderer adNetwork;
            // Walk the fallback slots after the current one until an enabled network is found.
            while (true) {
                // Once the walk passes maxFallbackIndex, it stops with no renderer.
                if (index > maxFallbackIndex) {
                    adNetwork = null;
                    break;
                }
                // With forceFallbackSkip false this test holds for every index, so indexes 1 to 9
                // are skipped and the walk ends at 10 with no renderer. The renderer branch is
                // reached only when forceFallbackSkip is true and index is -1.
                if (!forceFallbackSkip || index != -1) {
                    index++;
                    continue;
                }
                // On a match the reached index is stored, and the slot is filled lazily, reusing a
                // renderer that already exists.
                mCurrentFallbackIndex = index;
                if (leadBoltNetwork == null) {
                    leadBoltNetwork = new LeadBoltAdNetwork();
                }
                adNetwork = leadBoltNetwork;
                break;
            }
            // The renderer is linked to this manager before its header is looked up, so the link
            // is already in place when canHandle runs.
            if (adNetwork != null) {
                adNetwork.fallbackListener = this;
                adNetwork.requested = true;
            }
            if (adNetwork != null) {
                // getHeaderType gives the id searched for under rootView; if no such view exists,
                // the renderer stays set up but canHandle is not called.
                final View header = AdViewFinder.findView(rootView, adNetwork.getHeaderType());
                if (header != null) {
                    adNetwork.canHandle(activity, header);
                }
            }
        }
    }
}
