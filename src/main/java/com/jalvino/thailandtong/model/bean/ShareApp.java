package com.jalvino.thailandtong.model.bean;

public class ShareApp {
}
