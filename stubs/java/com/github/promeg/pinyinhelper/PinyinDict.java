// Stand-in for TinyPinyin, which no registry serves: a word list that Pinyin is configured with.
package com.github.promeg.pinyinhelper;

public interface PinyinDict {
}
