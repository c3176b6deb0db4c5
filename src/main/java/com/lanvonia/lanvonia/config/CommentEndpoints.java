package com.lanvonia.lanvonia.config;

/**
 * The name some screens give CommentApi: the comment endpoints of lessons, lives and life models.
 */
public class CommentEndpoints extends CommentApi {
}
