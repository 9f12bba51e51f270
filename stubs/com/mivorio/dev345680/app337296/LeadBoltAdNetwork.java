package com.mivorio.dev345680.app337296;

/**
 * Stand-in for an ad network's renderer (the network's SDK is not rebuilt): shows no ad.
 */
public final class LeadBoltAdNetwork extends InactiveAdNetwork {
}
