package com.jalvino.thailandtong.component.videoplayer;

public class JZExoPlayer {
}
