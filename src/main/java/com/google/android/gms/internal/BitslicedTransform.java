/*
 * Applies a fixed straight-line boolean circuit to the numbered words of a CipherState and updates
 * them in place. The state reference is kept from construction, and each call to process reads and
 * rewrites those words using only XOR, AND, AND-NOT, OR and NOT, with no branches, shifts or
 * arithmetic, so each bit position is computed independently of all the others. Many words hold
 * several unrelated intermediate values during one call, so the order of the assignments is part
 * of the logic. Moving a statement can silently change which value a later read sees.
 */
package com.google.android.gms.internal;

/**
 * Holds no data of its own apart from the state reference, so two instances built on the same
 * CipherState work on the same words and each call changes what the other one will read.
 */
final class BitslicedTransform implements BlockTransform
{
	/**
	 * Mutable working set shared with the caller: every call takes its starting values from these
	 * words and leaves its results there. Running the circuit twice applies it to the
	 * already-updated words rather than restoring them. Calls on one state must not overlap,
	 * because there is no synchronization and every statement is a read followed by a write.
	 */
	final CipherState state;

	/**
	 * Stores the reference as given, with no copy and no null check; a null state surfaces as a
	 * NullPointerException on the first statement of process.
	 */
	BitslicedTransform(CipherState state)
	{
		this.state = state;
	}

	/** Runs one fixed stage of the bitsliced boolean circuit over the shared
	 *  state words. The byte buffers are not read or written here.
	 */
	@Override
	public void process(byte[] src, byte[] dst)
	{
		// These opening statements read word95, word28, word123 and word177 with their entry
		// values. All four are overwritten within the next few steps, so these reads must stay
		// ahead of those writes or they would pick up the new products instead.
		state.word91 = state.word95 ^ state.word91;
		// AND-NOT clears, lane by lane, every bit where word121 is set: 0b1100 & ~0b1010 gives
		// 0b0100. word121 is read here with its entry value; it is rewritten twice further down,
		// and later readers see those newer values.
		state.word91 = state.word91 & ~state.word121;
		state.word91 = state.word28 ^ state.word91;
		state.word66 = state.word91 ^ state.word66;
		state.word66 = state.word123 & ~state.word66;
		state.word66 = state.word177 ^ state.word66;
		// word46 is XOR-folded with the term just built in word66, so its prior content stays
		// mixed in. word66 is then free and is reused at once for a different product, so its
		// earlier value survives only inside word46.
		state.word46 = state.word66 ^ state.word46;
		state.word66 = state.word46 & ~state.word164;
		// These products of word38, word46 and word164 overwrite word177, word123, word91, word28
		// and word95, whose entry values were all consumed above. Any step inserted between here
		// and the top must not expect the old contents.
		state.word177 = state.word38 & state.word66;
		state.word123 = state.word38 & ~state.word46;
		state.word91 = state.word38 & state.word46;
		state.word28 = state.word46 & state.word164;
		// word28 now holds word46 & word164, so this is per lane word164 & ~word46: with word164=1
		// and word46=1 the lane is 0, and with word46=0 it is 1.
		state.word95 = state.word164 & ~state.word28;
		// word131 here, and word173 a few steps below, are folded with the new word28, not with
		// the entry value read at the top.
		state.word131 = state.word28 ^ state.word131;
		state.word91 = state.word28 ^ state.word91;
		// word33 must capture word76 & word91 before the next step widens word91 with OR. If the
		// two were swapped, word33 would reduce to word76 in every lane, because word76 & (word91
		// | word76) equals word76.
		state.word33 = state.word76 & state.word91;
		state.word91 = state.word91 | state.word76;
		state.word185 = state.word38 & state.word28;
		state.word185 = state.word46 ^ state.word185;
		state.word185 = state.word185 | state.word76;
		state.word173 = state.word28 ^ state.word173;
		state.word74 = state.word76 & state.word173;
		state.word74 = state.word131 ^ state.word74;
		state.word85 = state.word173 | state.word76;
		state.word85 = state.word131 ^ state.word85;
		state.word58 = state.word46 ^ state.word58;
		state.word58 = state.word76 & state.word58;
		state.word58 = state.word173 ^ state.word58;
		// word30 acts as a lane mask here and in many places below. It keeps its entry value until
		// it is XOR-folded much further down; mask uses before that fold see the entry value, and
		// those after it see the folded one.
		state.word58 = state.word58 & ~state.word30;
		state.word173 = state.word46 | state.word164;
		state.word131 = state.word38 & ~state.word173;
		state.word131 = state.word164 ^ state.word131;
		state.word131 = state.word76 & state.word131;
		state.word187 = state.word38 & state.word173;
		state.word187 = state.word95 ^ state.word187;
		state.word94 = state.word76 | state.word187;
		// word119 is read with its entry value here and is overwritten a few steps later, so this
		// read must come first.
		state.word94 = state.word119 ^ state.word94;
		state.word131 = state.word187 ^ state.word131;
		state.word131 = state.word131 & ~state.word30;
		// Same product word38 & word173 as a few steps above. It is recomputed because the earlier
		// copy in word187 has since been XORed with word95 and consumed.
		state.word187 = state.word38 & state.word173;
		// word173 currently holds word46 | word164, so clearing word164 leaves per lane word46 &
		// ~word164: word46=1 with word164=0 gives 1, and any lane with word164 set gives 0.
		state.word173 = state.word173 & ~state.word164;
		state.word187 = state.word173 ^ state.word187;
		state.word187 = state.word76 | state.word187;
		state.word119 = state.word38 & ~state.word173;
		state.word119 = state.word66 ^ state.word119;
		state.word119 = state.word119 & ~state.word76;
		state.word99 = state.word164 & ~state.word46;
		state.word6 = state.word99 ^ state.word6;
		state.word73 = state.word6 & ~state.word76;
		state.word73 = state.word123 ^ state.word73;
		state.word73 = state.word30 | state.word73;
		state.word73 = state.word94 ^ state.word73;
		state.word94 = state.word6 & ~state.word76;
		state.word94 = state.word46 ^ state.word94;
		state.word94 = state.word30 | state.word94;
		state.word123 = state.word38 & state.word99;
		state.word123 = state.word173 ^ state.word123;
		state.word119 = state.word123 ^ state.word119;
		state.word119 = state.word30 | state.word119;
		// word173 is now the XOR of word46 and word164. Each word38 & ~word173 below therefore
		// keeps only the lanes where word38 is 1 and word46 equals word164.
		state.word173 = state.word46 ^ state.word164;
		state.word177 = state.word173 ^ state.word177;
		state.word185 = state.word177 ^ state.word185;
		state.word58 = state.word185 ^ state.word58;
		state.word185 = state.word38 & ~state.word173;
		state.word185 = state.word95 ^ state.word185;
		state.word187 = state.word185 ^ state.word187;
		state.word119 = state.word187 ^ state.word119;
		state.word187 = state.word38 & ~state.word173;
		state.word187 = state.word66 ^ state.word187;
		state.word187 = state.word76 & state.word187;
		state.word187 = state.word6 ^ state.word187;
		state.word187 = state.word187 & ~state.word30;
		state.word187 = state.word74 ^ state.word187;
		// word54 gates the whole term here and again below. It keeps its entry value until it is
		// itself folded with a new term much later in the method.
		state.word187 = state.word54 & ~state.word187;
		state.word74 = state.word38 & state.word173;
		state.word74 = state.word66 ^ state.word74;
		state.word74 = state.word74 & ~state.word76;
		state.word74 = state.word28 ^ state.word74;
		state.word74 = state.word74 & ~state.word30;
		state.word74 = state.word85 ^ state.word74;
		state.word74 = state.word74 & state.word54;
		state.word74 = state.word119 ^ state.word74;
		// word129 absorbs the combined term. The block that follows uses the updated word129 as a
		// per-lane selector against word143, word126, word49, word60, word128, word150, word65 and
		// word146, with word161 masking several of the results.
		state.word129 = state.word74 ^ state.word129;
		state.word143 = state.word143 & state.word129;
		state.word143 = state.word52 ^ state.word143;
		state.word52 = state.word129 & state.word126;
		state.word52 = state.word90 ^ state.word52;
		state.word49 = state.word129 & state.word49;
		state.word49 = state.word8 ^ state.word49;
		state.word49 = state.word161 & state.word49;
		state.word60 = state.word129 | state.word60;
		state.word60 = state.word126 ^ state.word60;
		state.word49 = state.word60 ^ state.word49;
		// word38 still has its entry value here. It is not overwritten until much later, so moving
		// this step below that write would change word49.
		state.word49 = state.word49 ^ state.word38;
		// Products of the new word49 with word64 and word14 are built once here and reused later,
		// after word132 is folded, in many combinations with word132.
		state.word60 = state.word49 & state.word64;
		state.word126 = state.word64 & ~state.word60;
		state.word8 = state.word49 & ~state.word64;
		state.word90 = state.word14 & state.word49;
		state.word74 = state.word49 ^ state.word64;
		state.word119 = state.word64 | state.word49;
		state.word85 = state.word64 & ~state.word49;
		// word128 here, and word150, word65 and word146 below, follow the same pattern: read the
		// word's own entry value, combine it with word129, XOR in a partner word, and often mask
		// with word161. The entry value is lost afterwards.
		state.word128 = state.word129 & ~state.word128;
		state.word128 = state.word3 ^ state.word128;
		state.word128 = state.word161 & ~state.word128;
		state.word128 = state.word143 ^ state.word128;
		// word24 is XOR-folded. Every later read of word24 sees this value until it becomes
		// scratch in the word2 block. The pairings with word86 and word44 cache word128, word3,
		// word66, word6 and word185, which are combined again once word159 is folded.
		state.word24 = state.word128 ^ state.word24;
		state.word128 = state.word24 | state.word86;
		state.word128 = state.word86 ^ state.word128;
		state.word128 = state.word128 & ~state.word44;
		// word143 is free because its value was consumed just above, so it now holds the
		// complement of the folded word24.
		state.word143 = ~state.word24;
		state.word3 = state.word86 & ~state.word24;
		state.word3 = state.word44 | state.word3;
		state.word66 = state.word86 ^ state.word24;
		state.word6 = state.word66 & state.word44;
		state.word185 = state.word24 | state.word86;
		state.word150 = state.word150 & state.word129;
		state.word150 = state.word168 ^ state.word150;
		state.word150 = state.word161 & ~state.word150;
		state.word65 = state.word129 & ~state.word65;
		state.word65 = state.word17 ^ state.word65;
		state.word150 = state.word65 ^ state.word150;
		state.word93 = state.word150 ^ state.word93;
		state.word150 = state.word93 & ~state.word122;
		state.word65 = state.word93 & ~state.word122;
		state.word146 = state.word146 & state.word129;
		state.word146 = state.word165 ^ state.word146;
		state.word146 = state.word161 & ~state.word146;
		state.word146 = state.word52 ^ state.word146;
		state.word42 = state.word146 ^ state.word42;
		state.word146 = state.word124 & ~state.word42;
		state.word52 = ~state.word42;
		// Starts a second derivation from word38, word173, word164, word76 and word123. word173
		// still holds word46 ^ word164, and word123 holds its recently reassigned value.
		state.word165 = state.word38 & ~state.word173;
		state.word165 = state.word164 ^ state.word165;
		state.word165 = state.word165 | state.word76;
		state.word165 = state.word123 ^ state.word165;
		state.word131 = state.word165 ^ state.word131;
		state.word187 = state.word131 ^ state.word187;
		// word121 is XOR-folded with the term assembled in word187. The following long block uses
		// this value as its selector, unlike the top of the method, which read the entry value.
		state.word121 = state.word187 ^ state.word121;
		// Most small chains below follow one template: combine a word with word121 by AND, AND-NOT
		// or OR, XOR in a partner word, then often mask with word97 and sometimes OR with word83.
		// word97 and word83 keep their entry values until near the end.
		state.word183 = state.word183 & ~state.word121;
		state.word183 = state.word179 ^ state.word183;
		state.word179 = state.word121 | state.word88;
		state.word179 = state.word125 ^ state.word179;
		state.word179 = state.word97 & ~state.word179;
		state.word179 = state.word0 ^ state.word179;
		state.word179 = state.word179 | state.word83;
		state.word96 = state.word96 & ~state.word121;
		state.word96 = state.word138 ^ state.word96;
		state.word96 = state.word97 & ~state.word96;
		state.word142 = state.word121 & ~state.word142;
		state.word142 = state.word163 ^ state.word142;
		state.word138 = state.word88 & ~state.word121;
		state.word138 = state.word163 ^ state.word138;
		state.word92 = state.word121 | state.word92;
		state.word92 = state.word180 ^ state.word92;
		state.word92 = state.word97 & ~state.word92;
		state.word92 = state.word142 ^ state.word92;
		state.word48 = state.word121 | state.word48;
		state.word48 = state.word43 ^ state.word48;
		state.word48 = state.word48 & state.word97;
		state.word48 = state.word138 ^ state.word48;
		state.word48 = state.word48 | state.word83;
		state.word48 = state.word92 ^ state.word48;
		// word132 absorbs the term. The block below crosses it with the word49, word64 and word14
		// products prepared earlier. word74, word92 and word138 are each overwritten more than
		// once there, so each read refers to the nearest assignment above it.
		state.word132 = state.word48 ^ state.word132;
		state.word48 = state.word132 & ~state.word49;
		state.word48 = state.word85 ^ state.word48;
		state.word48 = state.word14 & state.word48;
		state.word92 = state.word132 & ~state.word49;
		state.word92 = state.word49 ^ state.word92;
		state.word48 = state.word92 ^ state.word48;
		state.word138 = state.word132 & state.word60;
		state.word138 = state.word74 ^ state.word138;
		state.word90 = state.word138 ^ state.word90;
		state.word43 = state.word132 & ~state.word60;
		state.word142 = state.word43 & ~state.word14;
		state.word142 = state.word138 ^ state.word142;
		state.word43 = state.word14 | state.word43;
		state.word43 = state.word92 ^ state.word43;
		state.word92 = state.word132 & ~state.word119;
		state.word92 = state.word119 ^ state.word92;
		state.word92 = state.word92 | state.word14;
		state.word138 = state.word132 & state.word119;
		state.word138 = state.word8 ^ state.word138;
		state.word180 = state.word132 & state.word49;
		state.word180 = state.word74 ^ state.word180;
		// word74 was consumed above and is rebuilt here, then rebuilt again a few steps later, so
		// the reads in between see this intermediate form.
		state.word74 = state.word132 & ~state.word64;
		state.word74 = state.word64 ^ state.word74;
		state.word163 = state.word132 & ~state.word64;
		state.word163 = state.word163 & ~state.word14;
		state.word163 = state.word74 ^ state.word163;
		state.word74 = state.word132 & state.word60;
		state.word0 = state.word132 & state.word85;
		state.word0 = state.word64 ^ state.word0;
		state.word125 = state.word132 & ~state.word60;
		state.word125 = state.word85 ^ state.word125;
		state.word187 = state.word132 & state.word8;
		state.word131 = state.word132 & state.word64;
		state.word131 = state.word8 ^ state.word131;
		state.word131 = state.word131 & ~state.word14;
		state.word131 = state.word180 ^ state.word131;
		state.word180 = state.word49 ^ state.word132;
		state.word180 = state.word180 ^ state.word14;
		state.word126 = state.word126 ^ state.word132;
		state.word126 = state.word14 & ~state.word126;
		state.word126 = state.word74 ^ state.word126;
		state.word119 = state.word132 & ~state.word119;
		state.word119 = state.word14 | state.word119;
		state.word119 = state.word0 ^ state.word119;
		state.word60 = state.word132 & state.word60;
		state.word60 = state.word64 ^ state.word60;
		state.word60 = state.word14 & state.word60;
		state.word60 = state.word74 ^ state.word60;
		// word88 is read for the last time in its earlier form, after its uses in the word179 and
		// word138 chains, and is then reassigned to new terms.
		state.word88 = state.word88 ^ state.word121;
		state.word96 = state.word88 ^ state.word96;
		state.word88 = state.word121 | state.word181;
		state.word88 = state.word18 ^ state.word88;
		state.word141 = state.word88 ^ state.word141;
		state.word141 = state.word141 & ~state.word83;
		state.word88 = state.word182 & ~state.word121;
		state.word88 = state.word184 ^ state.word88;
		// word164 is folded here. Every read of word164 earlier in the method saw its entry value;
		// reads from here on see this value until it is rewritten near the end.
		state.word164 = state.word88 ^ state.word164;
		state.word88 = ~state.word164;
		state.word18 = state.word87 & state.word121;
		state.word18 = state.word57 ^ state.word18;
		state.word34 = state.word18 ^ state.word34;
		// The products of word34 and word124 built here (word18, word0, word8, word165, word123,
		// word17, word95, word177) are crossed with word26 once that word is folded further down.
		state.word18 = state.word34 & ~state.word124;
		state.word0 = state.word124 & ~state.word34;
		state.word8 = state.word34 & state.word124;
		// word8 is word34 & word124, so word165 is per lane word124 & ~word34, the same value just
		// stored in word0.
		state.word165 = state.word124 & ~state.word8;
		state.word123 = state.word34 ^ state.word124;
		state.word17 = state.word123 & state.word42;
		state.word168 = ~state.word34;
		state.word95 = state.word34 | state.word124;
		// word95 is word34 | word124, so this is per lane word34 & ~word124, the same as word18
		// above: word34=1 with word124=0 gives 1.
		state.word177 = state.word95 & ~state.word124;
		state.word157 = state.word121 | state.word157;
		state.word157 = state.word114 ^ state.word157;
		state.word157 = state.word157 & state.word97;
		state.word182 = state.word121 & ~state.word182;
		state.word182 = state.word184 ^ state.word182;
		state.word108 = state.word182 ^ state.word108;
		state.word182 = state.word108 & state.word122;
		state.word184 = state.word108 & ~state.word93;
		state.word166 = state.word121 | state.word166;
		state.word166 = state.word162 ^ state.word166;
		state.word144 = state.word166 ^ state.word144;
		state.word141 = state.word144 ^ state.word141;
		state.word20 = state.word141 ^ state.word20;
		state.word19 = state.word19 & state.word121;
		state.word19 = state.word181 ^ state.word19;
		state.word19 = state.word97 & ~state.word19;
		state.word19 = state.word183 ^ state.word19;
		state.word19 = state.word19 & ~state.word83;
		state.word19 = state.word96 ^ state.word19;
		// word135 is XOR-folded and then combined with the folded word24. Both are central to the
		// long word2 block further down.
		state.word135 = state.word19 ^ state.word135;
		state.word19 = state.word135 & state.word24;
		state.word162 = state.word162 & ~state.word121;
		state.word162 = state.word70 ^ state.word162;
		state.word157 = state.word162 ^ state.word157;
		state.word179 = state.word157 ^ state.word179;
		// word46 here still holds the value XOR-folded near the top of the method. It is rewritten
		// a few steps below, so this read must stay ahead of that write.
		state.word179 = state.word179 ^ state.word46;
		state.word157 = state.word179 | state.word44;
		state.word162 = state.word179 & state.word44;
		state.word70 = ~state.word179;
		state.word87 = state.word121 | state.word87;
		state.word87 = state.word57 ^ state.word87;
		// word149 is folded, and word87, consumed in the same step, is reused to hold its
		// complement.
		state.word149 = state.word87 ^ state.word149;
		state.word87 = ~state.word149;
		// word173 still holds word46 ^ word164 as computed before word164 was folded, so it
		// reflects word164's entry value.
		state.word173 = state.word38 & state.word173;
		state.word173 = state.word99 ^ state.word173;
		state.word173 = state.word76 & state.word173;
		state.word46 = state.word38 & ~state.word46;
		state.word46 = state.word28 ^ state.word46;
		state.word173 = state.word46 ^ state.word173;
		state.word173 = state.word30 | state.word173;
		state.word33 = state.word46 ^ state.word33;
		state.word173 = state.word33 ^ state.word173;
		state.word173 = state.word54 & ~state.word173;
		state.word173 = state.word58 ^ state.word173;
		// word9 is XOR-folded. The block that follows combines it with word89, word115, word112
		// and word134, with word63 as an outer mask, to build the term folded into word26.
		state.word9 = state.word173 ^ state.word9;
		state.word173 = state.word9 | state.word89;
		state.word58 = state.word115 | state.word173;
		state.word58 = state.word9 ^ state.word58;
		state.word33 = state.word173 & state.word112;
		state.word173 = state.word112 & ~state.word173;
		state.word173 = state.word58 ^ state.word173;
		// word58 becomes word89 & ~word9, so the next word28 = word89 & ~word58 is per lane word89
		// & word9: word89=1 with word9=1 gives 1, and word9=0 gives 0.
		state.word58 = state.word89 & ~state.word9;
		state.word28 = state.word89 & ~state.word58;
		state.word133 = state.word58 ^ state.word133;
		state.word133 = state.word133 & ~state.word112;
		state.word133 = state.word158 ^ state.word133;
		state.word118 = state.word58 ^ state.word118;
		// word38 and word76 are overwritten here for the first time; every earlier read of them
		// used their entry values.
		state.word38 = state.word9 & ~state.word89;
		state.word76 = state.word112 & ~state.word38;
		state.word76 = state.word118 ^ state.word76;
		state.word35 = state.word76 ^ state.word35;
		state.word153 = state.word38 ^ state.word153;
		state.word153 = state.word112 & ~state.word153;
		state.word153 = state.word28 ^ state.word153;
		state.word153 = state.word134 & ~state.word153;
		state.word28 = state.word89 | state.word38;
		state.word76 = state.word9 ^ state.word89;
		state.word118 = state.word76 & ~state.word115;
		state.word118 = state.word76 ^ state.word118;
		state.word118 = state.word118 & state.word112;
		state.word118 = state.word158 ^ state.word118;
		state.word118 = state.word134 & ~state.word118;
		state.word118 = state.word173 ^ state.word118;
		state.word118 = state.word63 | state.word118;
		state.word109 = state.word76 ^ state.word109;
		state.word173 = state.word109 & ~state.word112;
		state.word173 = state.word109 ^ state.word173;
		state.word158 = state.word109 & state.word112;
		state.word109 = state.word112 & ~state.word109;
		state.word109 = state.word58 ^ state.word109;
		state.word58 = state.word115 | state.word76;
		state.word58 = state.word38 ^ state.word58;
		state.word58 = state.word112 & ~state.word58;
		state.word38 = state.word76 ^ state.word115;
		state.word33 = state.word38 ^ state.word33;
		state.word153 = state.word33 ^ state.word153;
		state.word118 = state.word153 ^ state.word118;
		// word26 is XOR-folded. The block below crosses it with word135 and with the word34 and
		// word124 products prepared earlier, partly under word42 and word105 masks.
		state.word26 = state.word118 ^ state.word26;
		state.word118 = state.word135 & ~state.word26;
		state.word33 = state.word26 & state.word95;
		state.word38 = state.word26 & state.word18;
		state.word38 = state.word177 ^ state.word38;
		state.word99 = state.word26 & state.word34;
		state.word99 = state.word123 ^ state.word99;
		state.word99 = state.word99 & state.word42;
		state.word57 = state.word26 ^ state.word135;
		state.word96 = state.word26 & state.word124;
		state.word96 = state.word34 ^ state.word96;
		state.word183 = state.word96 & ~state.word42;
		state.word181 = state.word26 & ~state.word34;
		state.word181 = state.word18 ^ state.word181;
		state.word181 = state.word181 & ~state.word42;
		state.word177 = state.word26 & ~state.word177;
		state.word177 = state.word0 ^ state.word177;
		state.word177 = state.word177 & ~state.word42;
		state.word18 = state.word26 & ~state.word8;
		state.word18 = state.word95 ^ state.word18;
		state.word141 = state.word26 & state.word124;
		state.word183 = state.word141 ^ state.word183;
		state.word141 = state.word26 & ~state.word165;
		state.word141 = state.word123 ^ state.word141;
		state.word144 = state.word42 | state.word141;
		state.word166 = state.word26 & ~state.word34;
		state.word166 = state.word124 ^ state.word166;
		state.word114 = state.word42 | state.word166;
		state.word166 = state.word42 | state.word166;
		state.word0 = state.word26 & state.word0;
		state.word0 = state.word42 | state.word0;
		// Products of word26 and word135 (word175, word71, word127, word101, word139) and their
		// word105-masked forms are prepared here for the word2 block.
		state.word175 = state.word26 & state.word135;
		state.word71 = state.word135 & ~state.word175;
		state.word104 = state.word105 & state.word175;
		state.word127 = state.word26 | state.word135;
		state.word101 = state.word127 & ~state.word135;
		state.word139 = state.word26 & ~state.word135;
		state.word147 = state.word105 & state.word139;
		state.word154 = state.word105 & state.word139;
		state.word156 = state.word26 & ~state.word165;
		state.word156 = state.word95 ^ state.word156;
		state.word0 = state.word156 ^ state.word0;
		state.word144 = state.word156 ^ state.word144;
		state.word156 = state.word26 & ~state.word95;
		state.word156 = state.word95 ^ state.word156;
		state.word156 = state.word42 | state.word156;
		state.word156 = state.word33 ^ state.word156;
		state.word33 = state.word26 & ~state.word165;
		state.word72 = state.word42 | state.word33;
		state.word72 = state.word141 ^ state.word72;
		state.word114 = state.word33 ^ state.word114;
		state.word33 = state.word26 & ~state.word123;
		state.word141 = state.word33 & ~state.word42;
		state.word141 = state.word18 ^ state.word141;
		state.word17 = state.word33 ^ state.word17;
		state.word33 = state.word26 & ~state.word124;
		state.word33 = state.word124 ^ state.word33;
		state.word33 = state.word33 & ~state.word42;
		state.word33 = state.word96 ^ state.word33;
		state.word96 = state.word26 & ~state.word34;
		state.word96 = state.word123 ^ state.word96;
		state.word166 = state.word96 ^ state.word166;
		// word42 is overwritten after its last use as a mask in this block. The next read of
		// word42 further down sees this new value.
		state.word42 = state.word96 & ~state.word42;
		state.word42 = state.word38 ^ state.word42;
		state.word177 = state.word96 ^ state.word177;
		state.word95 = state.word26 & state.word95;
		state.word95 = state.word8 ^ state.word95;
		state.word146 = state.word95 ^ state.word146;
		// The method returns to word9, word89, word115, word112 and word134 to finish the term
		// folded into word30.
		state.word95 = state.word9 & ~state.word115;
		state.word8 = state.word95 & state.word112;
		state.word8 = state.word134 & state.word8;
		state.word8 = state.word173 ^ state.word8;
		state.word8 = state.word63 | state.word8;
		state.word173 = state.word9 & state.word89;
		state.word36 = state.word173 ^ state.word36;
		state.word36 = state.word36 & state.word112;
		state.word173 = state.word9 & ~state.word115;
		state.word173 = state.word76 ^ state.word173;
		state.word58 = state.word173 ^ state.word58;
		state.word58 = state.word134 & ~state.word58;
		state.word58 = state.word109 ^ state.word58;
		state.word58 = state.word63 & state.word58;
		state.word58 = state.word153 ^ state.word58;
		// word30 is XOR-folded. From here on every mask use of word30 sees this value, and its
		// pairings with word44 and word179 below cache terms that are later crossed with word54.
		state.word30 = state.word58 ^ state.word30;
		state.word58 = state.word44 ^ state.word30;
		state.word153 = state.word44 & state.word30;
		state.word109 = state.word44 & ~state.word30;
		state.word173 = state.word30 | state.word109;
		state.word173 = state.word173 & ~state.word179;
		state.word76 = state.word30 & ~state.word44;
		state.word96 = state.word30 & ~state.word76;
		state.word38 = state.word96 & ~state.word179;
		state.word123 = state.word179 | state.word96;
		state.word18 = state.word44 | state.word30;
		state.word111 = ~state.word30;
		state.word69 = state.word115 | state.word9;
		state.word69 = state.word28 ^ state.word69;
		state.word28 = state.word112 | state.word69;
		state.word28 = state.word95 ^ state.word28;
		state.word28 = state.word134 & state.word28;
		state.word28 = state.word133 ^ state.word28;
		state.word8 = state.word28 ^ state.word8;
		// word40 is folded, and word8, whose value was consumed in the same step, now holds its
		// complement.
		state.word40 = state.word8 ^ state.word40;
		state.word8 = ~state.word40;
		state.word36 = state.word69 ^ state.word36;
		state.word36 = state.word134 & state.word36;
		state.word158 = state.word69 ^ state.word158;
		state.word36 = state.word158 ^ state.word36;
		state.word36 = state.word36 & ~state.word63;
		state.word36 = state.word35 ^ state.word36;
		// word12 is folded. Its products with word20, including word69, word28, word95 and
		// word158, feed the word140 block near the end, where word122 and word4 act as masks.
		state.word12 = state.word36 ^ state.word12;
		state.word36 = state.word20 & ~state.word12;
		state.word35 = state.word36 & ~state.word122;
		state.word158 = state.word12 ^ state.word20;
		state.word69 = state.word12 & ~state.word20;
		state.word28 = state.word69 | state.word20;
		state.word133 = ~state.word12;
		state.word95 = state.word20 & state.word12;
		// word91 still carries word91 | word76 from near the top, with word76 at its entry value,
		// and word46 holds the value rebuilt from word38 and word28 a little above.
		state.word91 = state.word46 ^ state.word91;
		state.word94 = state.word91 ^ state.word94;
		state.word94 = state.word54 & state.word94;
		state.word94 = state.word73 ^ state.word94;
		// word61 is folded and becomes the selector for the next long block. Its chains combine it
		// with words such as word100, word39, word136 or word171, XOR in a partner, and apply
		// word15, word31 or word23 as masks.
		state.word61 = state.word94 ^ state.word61;
		state.word94 = state.word61 & ~state.word100;
		state.word94 = state.word136 ^ state.word94;
		state.word73 = state.word61 & ~state.word39;
		state.word73 = state.word1 ^ state.word73;
		state.word73 = state.word73 & ~state.word15;
		state.word73 = state.word81 ^ state.word73;
		state.word91 = state.word61 & ~state.word39;
		state.word91 = state.word39 ^ state.word91;
		state.word91 = state.word31 | state.word91;
		state.word46 = state.word61 & state.word136;
		state.word46 = state.word39 ^ state.word46;
		state.word98 = state.word61 & state.word171;
		state.word98 = state.word155 ^ state.word98;
		state.word113 = state.word98 ^ state.word113;
		state.word98 = state.word61 & ~state.word136;
		state.word98 = state.word1 ^ state.word98;
		state.word68 = state.word61 & state.word171;
		state.word91 = state.word68 ^ state.word91;
		state.word91 = state.word23 & state.word91;
		state.word68 = state.word61 & ~state.word186;
		state.word68 = state.word15 | state.word68;
		state.word68 = state.word46 ^ state.word68;
		state.word46 = state.word61 & ~state.word100;
		state.word46 = state.word155 ^ state.word46;
		state.word13 = state.word61 & state.word171;
		state.word13 = state.word100 ^ state.word13;
		state.word13 = state.word31 | state.word13;
		state.word151 = state.word61 & ~state.word151;
		state.word151 = state.word130 ^ state.word151;
		// word159 is folded, then crossed with word86 and word24 under word44 and merged with the
		// terms cached after word24 was folded: word6, word128, word185, word3 and word66.
		state.word159 = state.word151 ^ state.word159;
		state.word151 = state.word159 & state.word86;
		state.word151 = state.word151 & ~state.word24;
		state.word151 = state.word86 ^ state.word151;
		state.word6 = state.word151 ^ state.word6;
		state.word130 = state.word86 & ~state.word159;
		state.word130 = state.word130 & ~state.word24;
		state.word130 = state.word86 ^ state.word130;
		state.word137 = state.word159 & ~state.word86;
		state.word116 = state.word137 & ~state.word24;
		state.word116 = state.word137 ^ state.word116;
		state.word128 = state.word116 ^ state.word128;
		state.word116 = state.word24 | state.word137;
		state.word116 = state.word86 ^ state.word116;
		state.word137 = state.word24 | state.word137;
		state.word79 = state.word159 | state.word86;
		state.word79 = state.word79 ^ state.word24;
		state.word79 = state.word79 & state.word44;
		state.word106 = state.word159 & ~state.word24;
		state.word106 = state.word86 ^ state.word106;
		state.word152 = state.word44 | state.word106;
		state.word152 = state.word151 ^ state.word152;
		state.word151 = state.word106 & ~state.word44;
		state.word151 = state.word86 ^ state.word151;
		state.word79 = state.word106 ^ state.word79;
		state.word106 = ~state.word159;
		state.word80 = state.word159 ^ state.word86;
		state.word185 = state.word80 ^ state.word185;
		state.word59 = state.word44 | state.word185;
		state.word59 = state.word137 ^ state.word59;
		state.word185 = state.word185 & ~state.word44;
		state.word137 = state.word24 | state.word80;
		state.word137 = state.word159 ^ state.word137;
		state.word16 = state.word44 | state.word137;
		state.word16 = state.word86 ^ state.word16;
		state.word137 = state.word44 | state.word137;
		state.word137 = state.word116 ^ state.word137;
		state.word116 = state.word24 | state.word80;
		state.word116 = state.word86 ^ state.word116;
		// word86 is overwritten after its last read in its earlier form; the single later read of
		// word86 sees this combined value.
		state.word86 = state.word116 & ~state.word44;
		state.word86 = state.word116 ^ state.word86;
		state.word116 = state.word80 ^ state.word24;
		state.word3 = state.word116 ^ state.word3;
		state.word116 = state.word80 & ~state.word24;
		state.word116 = state.word159 ^ state.word116;
		state.word185 = state.word116 ^ state.word185;
		state.word80 = state.word80 & state.word44;
		state.word80 = state.word66 ^ state.word80;
		state.word159 = state.word159 & ~state.word44;
		state.word159 = state.word130 ^ state.word159;
		state.word148 = state.word61 & ~state.word148;
		state.word148 = state.word172 ^ state.word148;
		// word2 is folded. The block below crosses it with word135, word24, word149 and word127
		// products, with word105, word10, word40 and word34 as masks, and feeds word45, word56,
		// word147 and word134.
		state.word2 = state.word148 ^ state.word2;
		state.word148 = state.word105 & state.word2;
		state.word148 = state.word57 ^ state.word148;
		state.word172 = state.word135 & state.word2;
		state.word101 = state.word2 | state.word101;
		state.word101 = state.word118 ^ state.word101;
		state.word130 = state.word2 & ~state.word24;
		state.word66 = state.word130 ^ state.word135;
		state.word116 = state.word135 & state.word130;
		state.word116 = state.word130 ^ state.word116;
		state.word116 = state.word116 & state.word149;
		state.word130 = state.word127 & ~state.word2;
		state.word130 = state.word139 ^ state.word130;
		state.word75 = state.word2 | state.word71;
		state.word75 = state.word10 & ~state.word75;
		// word175 still holds the word26 & word135 product here, and XORing in word2 builds a new
		// term from it.
		state.word175 = state.word175 ^ state.word2;
		state.word104 = state.word175 ^ state.word104;
		state.word104 = state.word10 & ~state.word104;
		state.word104 = state.word148 ^ state.word104;
		state.word148 = state.word2 | state.word127;
		state.word148 = state.word127 ^ state.word148;
		state.word147 = state.word148 ^ state.word147;
		state.word147 = state.word10 & state.word147;
		// word175, consumed just above, is reused for word2 | word24.
		state.word175 = state.word2 | state.word24;
		state.word169 = state.word135 & ~state.word175;
		state.word169 = state.word175 ^ state.word169;
		state.word169 = state.word149 | state.word169;
		state.word116 = state.word175 ^ state.word116;
		state.word120 = state.word135 & state.word175;
		state.word103 = state.word149 | state.word175;
		state.word25 = state.word135 & state.word175;
		state.word25 = state.word24 ^ state.word25;
		state.word169 = state.word25 ^ state.word169;
		state.word169 = state.word169 & ~state.word40;
		state.word175 = state.word175 & ~state.word24;
		state.word25 = state.word118 & ~state.word2;
		state.word25 = state.word57 ^ state.word25;
		state.word145 = state.word105 & ~state.word25;
		state.word77 = state.word105 & state.word25;
		state.word107 = ~state.word2;
		state.word188 = state.word2 | state.word127;
		state.word188 = state.word71 ^ state.word188;
		state.word188 = state.word105 & state.word188;
		state.word188 = state.word101 ^ state.word188;
		state.word101 = state.word2 | state.word135;
		state.word101 = state.word127 ^ state.word101;
		state.word170 = state.word105 & ~state.word101;
		state.word62 = state.word24 & ~state.word2;
		state.word189 = state.word135 & state.word62;
		state.word189 = state.word189 & ~state.word149;
		state.word190 = state.word149 | state.word62;
		state.word190 = state.word66 ^ state.word190;
		state.word66 = state.word135 & state.word62;
		state.word62 = state.word62 & state.word149;
		state.word191 = state.word139 & ~state.word2;
		state.word191 = state.word10 & ~state.word191;
		// word192 holds word2 ^ word24. In this block it sits alongside the other two-input forms
		// of the same pair: word130 (word2 & ~word24), word175 (word2 | word24), word62 (word24 &
		// ~word2) and word127 (word2 & word24).
		state.word192 = state.word2 ^ state.word24;
		state.word193 = state.word192 & ~state.word149;
		state.word194 = state.word135 & ~state.word192;
		state.word194 = state.word24 ^ state.word194;
		state.word62 = state.word194 ^ state.word62;
		state.word62 = state.word40 | state.word62;
		state.word62 = state.word116 ^ state.word62;
		state.word66 = state.word192 ^ state.word66;
		state.word193 = state.word66 ^ state.word193;
		state.word193 = state.word193 & ~state.word40;
		state.word66 = state.word127 & ~state.word2;
		state.word66 = state.word57 ^ state.word66;
		state.word66 = state.word105 & state.word66;
		state.word66 = state.word25 ^ state.word66;
		state.word75 = state.word66 ^ state.word75;
		state.word75 = state.word34 | state.word75;
		state.word57 = state.word57 & ~state.word2;
		state.word77 = state.word57 ^ state.word77;
		state.word71 = state.word2 | state.word71;
		state.word71 = state.word135 ^ state.word71;
		state.word66 = state.word71 | state.word105;
		state.word66 = state.word25 ^ state.word66;
		state.word191 = state.word66 ^ state.word191;
		state.word75 = state.word191 ^ state.word75;
		state.word45 = state.word75 ^ state.word45;
		state.word145 = state.word71 ^ state.word145;
		state.word127 = state.word127 & ~state.word2;
		state.word127 = state.word135 ^ state.word127;
		state.word170 = state.word127 ^ state.word170;
		state.word127 = state.word127 & ~state.word105;
		state.word127 = state.word101 ^ state.word127;
		state.word147 = state.word127 ^ state.word147;
		state.word147 = state.word34 | state.word147;
		state.word127 = state.word2 & state.word24;
		state.word101 = state.word149 | state.word127;
		state.word101 = state.word19 ^ state.word101;
		state.word101 = state.word40 | state.word101;
		state.word120 = state.word127 ^ state.word120;
		state.word19 = state.word135 & state.word127;
		state.word71 = state.word40 | state.word19;
		state.word101 = state.word19 ^ state.word101;
		state.word19 = state.word135 & ~state.word127;
		state.word19 = state.word2 ^ state.word19;
		state.word19 = state.word19 & ~state.word149;
		state.word19 = state.word120 ^ state.word19;
		state.word120 = state.word135 & ~state.word127;
		state.word120 = state.word149 | state.word120;
		state.word120 = state.word192 ^ state.word120;
		state.word71 = state.word120 ^ state.word71;
		state.word172 = state.word127 ^ state.word172;
		state.word120 = state.word135 & ~state.word127;
		state.word120 = state.word24 ^ state.word120;
		state.word189 = state.word120 ^ state.word189;
		state.word189 = state.word189 & ~state.word40;
		state.word189 = state.word190 ^ state.word189;
		// word127 held word2 & word24, so word24 & ~word127 is per lane word24 & ~word2: word24=1
		// with word2=0 gives 1, and word2=1 gives 0.
		state.word127 = state.word24 & ~state.word127;
		state.word127 = state.word135 & ~state.word127;
		state.word127 = state.word175 ^ state.word127;
		state.word127 = state.word149 & ~state.word127;
		state.word175 = state.word135 & state.word2;
		state.word175 = state.word2 ^ state.word175;
		state.word175 = state.word175 & ~state.word149;
		state.word175 = state.word172 ^ state.word175;
		state.word172 = state.word135 & ~state.word2;
		state.word172 = state.word135 ^ state.word172;
		// From here word24 serves as scratch for the word147 term, so after the call it no longer
		// holds its folded value.
		state.word24 = state.word172 & ~state.word105;
		state.word24 = state.word148 ^ state.word24;
		state.word24 = state.word10 & ~state.word24;
		state.word24 = state.word188 ^ state.word24;
		state.word147 = state.word24 ^ state.word147;
		state.word147 = state.word147 ^ state.word39;
		state.word172 = state.word105 & state.word172;
		state.word172 = state.word130 ^ state.word172;
		state.word172 = state.word10 & state.word172;
		state.word172 = state.word170 ^ state.word172;
		state.word172 = state.word172 & ~state.word34;
		state.word172 = state.word104 ^ state.word172;
		// word56 is folded and then complemented in place, so on return it holds the inverted
		// result. word55, word51, word7, word161, word129, word83, word137 and word101 below are
		// handled the same way.
		state.word56 = state.word172 ^ state.word56;
		state.word56 = ~state.word56;
		state.word118 = state.word118 & ~state.word2;
		state.word118 = state.word26 ^ state.word118;
		state.word154 = state.word118 ^ state.word154;
		state.word154 = state.word10 & ~state.word154;
		state.word154 = state.word145 ^ state.word154;
		state.word145 = state.word135 & state.word2;
		state.word145 = state.word192 ^ state.word145;
		state.word127 = state.word145 ^ state.word127;
		state.word169 = state.word127 ^ state.word169;
		state.word103 = state.word145 ^ state.word103;
		state.word103 = state.word103 & ~state.word40;
		state.word103 = state.word175 ^ state.word103;
		state.word149 = state.word145 & ~state.word149;
		state.word149 = state.word194 ^ state.word149;
		state.word149 = state.word40 | state.word149;
		state.word149 = state.word19 ^ state.word149;
		// word2 is rebuilt as the final term of this block and folded into word134, after which it
		// is scratch again.
		state.word2 = state.word139 ^ state.word2;
		state.word2 = state.word105 & ~state.word2;
		state.word2 = state.word57 ^ state.word2;
		state.word2 = state.word10 & state.word2;
		state.word2 = state.word77 ^ state.word2;
		state.word2 = state.word34 | state.word2;
		state.word2 = state.word154 ^ state.word2;
		state.word134 = state.word2 ^ state.word134;
		// word136 is narrowed by word61 here, after its earlier uses in the word61 chains, and is
		// read again in the word186 chain near the end.
		state.word136 = state.word61 & ~state.word136;
		state.word81 = state.word61 & ~state.word81;
		state.word81 = state.word7 ^ state.word81;
		state.word81 = state.word31 | state.word81;
		state.word81 = state.word98 ^ state.word81;
		state.word81 = state.word23 & ~state.word81;
		state.word98 = state.word61 & ~state.word7;
		state.word2 = state.word98 & ~state.word15;
		state.word2 = state.word61 ^ state.word2;
		state.word13 = state.word2 ^ state.word13;
		state.word13 = state.word23 & ~state.word13;
		state.word98 = state.word15 | state.word98;
		state.word1 = state.word61 & state.word1;
		state.word1 = state.word39 ^ state.word1;
		state.word1 = state.word1 & state.word15;
		state.word39 = state.word61 & ~state.word155;
		state.word39 = state.word7 ^ state.word39;
		state.word39 = state.word15 | state.word39;
		state.word39 = state.word94 ^ state.word39;
		state.word39 = state.word31 | state.word39;
		state.word39 = state.word68 ^ state.word39;
		state.word81 = state.word39 ^ state.word81;
		// word50 is folded and its complement is stored in word81. The folded word50 then masks
		// the word4 chains below through OR and AND-NOT.
		state.word50 = state.word81 ^ state.word50;
		state.word81 = ~state.word50;
		state.word155 = state.word155 ^ state.word61;
		state.word98 = state.word155 ^ state.word98;
		state.word110 = state.word61 & ~state.word110;
		state.word110 = state.word78 ^ state.word110;
		// word22 is folded and selects among the word132-based terms built much earlier (word187,
		// word90, word48, word125, word85, word163, word74, word138), with word30 as an outer
		// mask, producing word55, word29, word112 and word51.
		state.word22 = state.word110 ^ state.word22;
		state.word187 = state.word22 & ~state.word187;
		state.word187 = state.word142 ^ state.word187;
		state.word90 = state.word22 & ~state.word90;
		state.word90 = state.word92 ^ state.word90;
		state.word90 = state.word30 & state.word90;
		state.word48 = state.word22 & state.word48;
		state.word48 = state.word126 ^ state.word48;
		state.word90 = state.word48 ^ state.word90;
		state.word55 = state.word90 ^ state.word55;
		state.word55 = ~state.word55;
		state.word125 = state.word22 & state.word125;
		state.word125 = state.word119 ^ state.word125;
		state.word85 = state.word22 & state.word85;
		state.word85 = state.word43 ^ state.word85;
		state.word85 = state.word30 & ~state.word85;
		state.word85 = state.word187 ^ state.word85;
		state.word29 = state.word85 ^ state.word29;
		state.word163 = state.word22 & ~state.word163;
		state.word163 = state.word180 ^ state.word163;
		state.word74 = state.word22 & ~state.word74;
		state.word74 = state.word60 ^ state.word74;
		state.word74 = state.word74 & state.word30;
		state.word74 = state.word163 ^ state.word74;
		state.word112 = state.word74 ^ state.word112;
		state.word138 = state.word22 & state.word138;
		state.word138 = state.word131 ^ state.word138;
		state.word138 = state.word30 & ~state.word138;
		state.word138 = state.word125 ^ state.word138;
		state.word51 = state.word138 ^ state.word51;
		state.word51 = ~state.word51;
		state.word102 = state.word61 & state.word102;
		state.word102 = state.word27 ^ state.word102;
		// word4 is folded and crosses the word26-based terms (word156, word17, word114, word144,
		// word99, word141, word181, word183) under word50 masks, producing word7, word161, word47
		// and word21.
		state.word4 = state.word102 ^ state.word4;
		state.word156 = state.word4 & ~state.word156;
		state.word156 = state.word72 ^ state.word156;
		state.word17 = state.word4 & state.word17;
		state.word17 = state.word42 ^ state.word17;
		state.word17 = state.word50 | state.word17;
		state.word114 = state.word4 & ~state.word114;
		state.word114 = state.word146 ^ state.word114;
		state.word114 = state.word114 & ~state.word50;
		state.word144 = state.word4 & ~state.word144;
		state.word144 = state.word177 ^ state.word144;
		state.word17 = state.word144 ^ state.word17;
		state.word7 = state.word17 ^ state.word7;
		state.word7 = ~state.word7;
		state.word99 = state.word4 & ~state.word99;
		state.word99 = state.word33 ^ state.word99;
		state.word141 = state.word4 & state.word141;
		state.word141 = state.word165 ^ state.word141;
		state.word141 = state.word50 | state.word141;
		state.word141 = state.word156 ^ state.word141;
		state.word161 = state.word141 ^ state.word161;
		state.word161 = ~state.word161;
		state.word181 = state.word4 & ~state.word181;
		state.word181 = state.word0 ^ state.word181;
		state.word114 = state.word181 ^ state.word114;
		state.word47 = state.word114 ^ state.word47;
		state.word183 = state.word4 & state.word183;
		state.word183 = state.word166 ^ state.word183;
		state.word183 = state.word50 | state.word183;
		state.word183 = state.word99 ^ state.word183;
		state.word21 = state.word183 ^ state.word21;
		// word183 was consumed just above and is reused for (word61 & ~word100) ^ word100, which
		// per lane is word61 | word100: word61=1 with word100=0 gives 1, and word100=1 always
		// gives 1.
		state.word183 = state.word61 & ~state.word100;
		state.word183 = state.word100 ^ state.word183;
		state.word176 = state.word183 ^ state.word176;
		state.word176 = state.word176 & ~state.word31;
		state.word176 = state.word73 ^ state.word176;
		state.word176 = state.word23 & ~state.word176;
		state.word1 = state.word183 ^ state.word1;
		state.word1 = state.word31 | state.word1;
		state.word1 = state.word113 ^ state.word1;
		state.word176 = state.word1 ^ state.word176;
		// word54 is folded after serving as a mask with its entry value above. The block below
		// crosses the new word54 with the word30 and word44 terms and with word179, word164 and
		// word49, producing new values for word157, word9, word121 and word129.
		state.word54 = state.word176 ^ state.word54;
		state.word176 = state.word44 ^ state.word54;
		state.word1 = state.word54 | state.word18;
		state.word1 = state.word58 ^ state.word1;
		state.word1 = state.word179 | state.word1;
		state.word113 = state.word54 | state.word30;
		state.word113 = state.word58 ^ state.word113;
		state.word38 = state.word113 ^ state.word38;
		state.word113 = state.word76 & ~state.word54;
		state.word173 = state.word113 ^ state.word173;
		state.word173 = state.word164 | state.word173;
		state.word73 = state.word54 | state.word76;
		state.word73 = state.word30 ^ state.word73;
		state.word100 = state.word58 & ~state.word54;
		state.word18 = state.word54 | state.word18;
		state.word18 = state.word44 ^ state.word18;
		state.word99 = state.word179 | state.word18;
		state.word157 = state.word18 ^ state.word157;
		state.word157 = state.word164 | state.word157;
		// word50 is reused as scratch here, so after the call its folded value survives only as
		// the complement stored in word81.
		state.word50 = state.word153 & ~state.word54;
		state.word50 = state.word50 & ~state.word179;
		state.word50 = state.word164 | state.word50;
		state.word166 = state.word54 | state.word30;
		state.word166 = state.word96 ^ state.word166;
		state.word96 = state.word76 & ~state.word54;
		state.word96 = state.word76 ^ state.word96;
		state.word96 = state.word179 | state.word96;
		state.word114 = state.word30 & ~state.word54;
		state.word96 = state.word114 ^ state.word96;
		state.word114 = state.word54 | state.word30;
		state.word114 = state.word30 ^ state.word114;
		state.word114 = state.word114 & ~state.word179;
		state.word114 = state.word100 ^ state.word114;
		state.word100 = state.word109 & ~state.word54;
		state.word100 = state.word109 ^ state.word100;
		state.word181 = state.word179 | state.word100;
		state.word181 = state.word176 ^ state.word181;
		state.word176 = state.word44 & ~state.word54;
		state.word176 = state.word30 ^ state.word176;
		state.word1 = state.word176 ^ state.word1;
		state.word50 = state.word1 ^ state.word50;
		state.word176 = state.word179 & state.word176;
		state.word176 = state.word113 ^ state.word176;
		state.word157 = state.word176 ^ state.word157;
		state.word157 = state.word157 & ~state.word49;
		// word44 is read for the last time in its earlier form and then reused; at the end of this
		// block it is set to the complement of word54.
		state.word44 = state.word54 | state.word44;
		state.word44 = state.word76 ^ state.word44;
		state.word99 = state.word44 ^ state.word99;
		state.word44 = state.word54 | state.word76;
		state.word44 = state.word44 & ~state.word179;
		state.word44 = state.word18 ^ state.word44;
		state.word44 = state.word164 | state.word44;
		state.word44 = state.word114 ^ state.word44;
		state.word157 = state.word44 ^ state.word157;
		// word157's earlier value was overwritten above, so here the term is combined with word61
		// rather than with word157's own previous value, and then complemented.
		state.word157 = state.word157 ^ state.word61;
		state.word157 = ~state.word157;
		state.word44 = ~state.word54;
		state.word114 = state.word76 & ~state.word54;
		state.word114 = state.word153 ^ state.word114;
		state.word153 = state.word179 | state.word114;
		state.word153 = state.word100 ^ state.word153;
		state.word153 = state.word153 & ~state.word164;
		state.word153 = state.word38 ^ state.word153;
		state.word114 = state.word114 & ~state.word179;
		state.word114 = state.word166 ^ state.word114;
		state.word114 = state.word114 & ~state.word164;
		state.word114 = state.word181 ^ state.word114;
		state.word181 = state.word109 & ~state.word54;
		state.word181 = state.word58 ^ state.word181;
		state.word162 = state.word181 ^ state.word162;
		state.word162 = state.word164 | state.word162;
		state.word162 = state.word96 ^ state.word162;
		state.word162 = state.word49 | state.word162;
		state.word162 = state.word153 ^ state.word162;
		// word9 is folded a second time in this call, now with the term built from word54.
		state.word9 = state.word162 ^ state.word9;
		state.word179 = state.word181 & ~state.word179;
		state.word179 = state.word73 ^ state.word179;
		state.word173 = state.word179 ^ state.word173;
		state.word173 = state.word173 & ~state.word49;
		state.word173 = state.word114 ^ state.word173;
		// word121 is likewise folded a second time, so the value folded earlier in the method
		// stays mixed in rather than being replaced.
		state.word121 = state.word173 ^ state.word121;
		state.word76 = state.word54 | state.word76;
		state.word76 = state.word109 ^ state.word76;
		state.word123 = state.word76 ^ state.word123;
		state.word123 = state.word123 & ~state.word164;
		state.word123 = state.word99 ^ state.word123;
		state.word123 = state.word49 | state.word123;
		state.word123 = state.word50 ^ state.word123;
		// word129 is folded a second time and complemented, keeping its first fold mixed in.
		state.word129 = state.word123 ^ state.word129;
		state.word129 = ~state.word129;
		// word183 still holds word61 | word100 from above. The word15 and word31 masks and word98
		// finish the term folded into word32.
		state.word183 = state.word15 | state.word183;
		state.word183 = state.word183 & ~state.word31;
		state.word183 = state.word98 ^ state.word183;
		state.word13 = state.word183 ^ state.word13;
		state.word32 = state.word13 ^ state.word32;
		// word32 is folded and selects among the terms cached in the word159 block and the word2
		// block, producing word37, word89, word83, word137, word41, word67, word84 and word101.
		state.word193 = state.word32 | state.word193;
		state.word193 = state.word149 ^ state.word193;
		state.word37 = state.word193 ^ state.word37;
		state.word137 = state.word32 & ~state.word137;
		state.word137 = state.word6 ^ state.word137;
		state.word137 = state.word164 & ~state.word137;
		state.word152 = state.word32 & state.word152;
		state.word152 = state.word79 ^ state.word152;
		state.word152 = state.word152 & ~state.word164;
		state.word159 = state.word32 & state.word159;
		state.word159 = state.word164 | state.word159;
		state.word103 = state.word103 | state.word32;
		state.word103 = state.word169 ^ state.word103;
		state.word89 = state.word103 ^ state.word89;
		state.word86 = state.word32 & ~state.word86;
		state.word86 = state.word3 ^ state.word86;
		state.word152 = state.word86 ^ state.word152;
		state.word83 = state.word152 ^ state.word83;
		state.word83 = ~state.word83;
		state.word137 = state.word86 ^ state.word137;
		state.word137 = state.word137 ^ state.word31;
		state.word137 = ~state.word137;
		state.word59 = state.word32 & state.word59;
		state.word59 = state.word185 ^ state.word59;
		state.word159 = state.word59 ^ state.word159;
		state.word41 = state.word159 ^ state.word41;
		state.word62 = state.word62 & ~state.word32;
		state.word62 = state.word189 ^ state.word62;
		state.word67 = state.word62 ^ state.word67;
		state.word16 = state.word32 & ~state.word16;
		state.word16 = state.word128 ^ state.word16;
		// word164 is rewritten from word16 & ~word164 and XORed with word151 before being folded
		// into word84, so on return word164 holds this combination.
		state.word164 = state.word16 & ~state.word164;
		state.word151 = state.word32 & ~state.word151;
		state.word151 = state.word80 ^ state.word151;
		state.word164 = state.word151 ^ state.word164;
		state.word84 = state.word164 ^ state.word84;
		state.word101 = state.word101 & ~state.word32;
		state.word101 = state.word71 ^ state.word101;
		state.word101 = state.word101 ^ state.word15;
		state.word101 = ~state.word101;
		// word171 combines its own earlier value with word61 here, and word186 and word31 are
		// reused as scratch for the term folded into word140.
		state.word171 = state.word61 & state.word171;
		state.word171 = state.word186 ^ state.word171;
		state.word186 = state.word171 & ~state.word15;
		state.word186 = state.word136 ^ state.word186;
		state.word31 = state.word186 & ~state.word31;
		state.word171 = state.word15 | state.word171;
		state.word171 = state.word46 ^ state.word171;
		state.word31 = state.word171 ^ state.word31;
		state.word91 = state.word31 ^ state.word91;
		state.word140 = state.word91 ^ state.word140;
		// word140 is folded and selects among word108, word93, word20, word12, word28, word69 and
		// word158, mostly with word122 masks. word4 and word124 then combine the results into the
		// terms folded into word11 and word97.
		state.word91 = state.word108 & ~state.word140;
		state.word95 = state.word95 & ~state.word140;
		state.word95 = state.word20 ^ state.word95;
		state.word95 = state.word95 & state.word122;
		state.word31 = state.word93 & state.word140;
		state.word171 = state.word31 & ~state.word122;
		state.word171 = state.word108 & state.word171;
		state.word171 = state.word132 & ~state.word171;
		// word28 and word69 hold the word12 and word20 products prepared right after word12 was
		// folded, not their earlier values from the word9 block.
		state.word46 = state.word28 & ~state.word140;
		state.word46 = state.word20 ^ state.word46;
		state.word15 = state.word122 | state.word140;
		state.word186 = state.word15 & ~state.word108;
		state.word15 = state.word15 | state.word108;
		state.word136 = state.word20 & ~state.word140;
		state.word136 = state.word69 ^ state.word136;
		state.word136 = state.word122 & ~state.word136;
		state.word61 = state.word12 & ~state.word140;
		state.word61 = state.word20 ^ state.word61;
		state.word61 = state.word122 | state.word61;
		state.word61 = state.word158 ^ state.word61;
		state.word61 = state.word4 & ~state.word61;
		state.word71 = state.word140 | state.word20;
		state.word71 = state.word158 ^ state.word71;
		state.word164 = state.word71 & ~state.word122;
		state.word164 = state.word46 ^ state.word164;
		state.word95 = state.word71 ^ state.word95;
		state.word61 = state.word95 ^ state.word61;
		state.word95 = state.word93 & ~state.word140;
		state.word71 = state.word95 & ~state.word122;
		state.word71 = state.word31 ^ state.word71;
		state.word91 = state.word71 ^ state.word91;
		state.word71 = state.word108 & state.word95;
		state.word46 = state.word95 & ~state.word122;
		state.word184 = state.word46 ^ state.word184;
		state.word184 = state.word132 & state.word184;
		state.word184 = state.word186 ^ state.word184;
		state.word184 = state.word184 & ~state.word64;
		state.word95 = state.word95 ^ state.word122;
		state.word95 = state.word95 ^ state.word108;
		state.word186 = state.word140 | state.word158;
		state.word186 = state.word20 ^ state.word186;
		state.word46 = state.word140 | state.word20;
		state.word46 = state.word36 ^ state.word46;
		state.word46 = state.word46 & ~state.word122;
		state.word151 = state.word140 | state.word12;
		state.word151 = state.word20 ^ state.word151;
		state.word151 = state.word122 & ~state.word151;
		state.word151 = state.word158 ^ state.word151;
		state.word151 = state.word4 & state.word151;
		state.word80 = state.word140 & ~state.word122;
		state.word80 = state.word31 ^ state.word80;
		state.word36 = state.word36 & ~state.word140;
		state.word36 = state.word122 | state.word36;
		state.word36 = state.word186 ^ state.word36;
		state.word151 = state.word36 ^ state.word151;
		state.word158 = state.word140 | state.word158;
		state.word158 = state.word12 ^ state.word158;
		state.word46 = state.word158 ^ state.word46;
		state.word46 = state.word4 & state.word46;
		state.word46 = state.word164 ^ state.word46;
		// word46 and word124 are combined two ways, AND and then OR, and each is XORed with word61
		// to give the terms folded into word11 and word97.
		state.word164 = state.word46 & state.word124;
		state.word164 = state.word61 ^ state.word164;
		state.word11 = state.word164 ^ state.word11;
		state.word46 = state.word124 | state.word46;
		state.word46 = state.word61 ^ state.word46;
		state.word97 = state.word46 ^ state.word97;
		// These final steps leave word136, word158 and word46 in new forms on return: word158
		// becomes word122 | word140, and word46 becomes the complement of word140.
		state.word136 = state.word158 ^ state.word136;
		state.word136 = state.word4 & ~state.word136;
		state.word158 = state.word122 | state.word140;
		state.word46 = ~state.word140;
	}
}
