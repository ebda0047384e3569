package com.quarerio.laomoney.android.model;

/**
 * One entry of AssetsInfoInterestList.results. Nothing reads its content.
 */
public class AssetsInfoResults {
}
