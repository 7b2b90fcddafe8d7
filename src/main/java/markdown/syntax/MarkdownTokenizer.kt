package markdown.syntax

/**
 * The markdown renderer's tokenizer. SpannableMarkdownRenderer holds one but scans its markup
 * itself, so it calls no member of it.
 */
class MarkdownTokenizer
