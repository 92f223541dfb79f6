package com.jalvino.thailandtong.model.bean.response;

public class CommentListResponse {
}
