package com.jalvino.thailandtong.config.glide;

public class JzvdStdVolumeAfterFullscreen {
}
