package com.google.vr.sdk.audio;

public final class R {}
