package com.quameto.ui.views.examgroup;

public class CommentActionMenu {
}
